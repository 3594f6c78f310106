package com.intellij.jupyter.core.jupyter.remote.vfs

import com.intellij.openapi.vfs.VirtualFile

/** A file that lives on a remote server. */
abstract class JupyterRemoteVirtualFile : VirtualFile()
