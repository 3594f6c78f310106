package com.intellij.javascript.runtime

data class JSRuntimeType(val id: String, val displayName: String)
