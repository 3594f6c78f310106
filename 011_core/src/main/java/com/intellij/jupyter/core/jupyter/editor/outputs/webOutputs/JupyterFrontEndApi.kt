package com.intellij.jupyter.core.jupyter.editor.outputs.webOutputs

/** The notebook editor's web front end, as a session reaches it. */
interface JupyterFrontEndApi
