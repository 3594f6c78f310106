package com.jetbrains.rdserver.vfs

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.RdFileId
import java.util.WeakHashMap

private val bindings = WeakHashMap<ClientAppSession, MutableMap<String, RdFileId>>()

/** The id by which the client knows this file, given on first use. */
fun VirtualFile.bind(session: ClientAppSession): RdFileId? = synchronized(bindings) {
  val files = bindings.getOrPut(session) { HashMap() }
  files.getOrPut(path) { RdFileId(files.size + 1) }
}
