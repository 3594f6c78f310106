package com.intellij.jupyter.core.jupyter.nbformat

data class JupyterKernelSpec(val name: String, val displayName: String, val language: String?)
