package com.intellij.jupyter.core.jupyter.connections.filecontentsapi

import com.intellij.jupyter.core.jupyter.connections.http.HttpSession

/** The server's contents API, reached through the server's HTTP session. */
class CachingFileContentsApi(val httpSession: HttpSession)
