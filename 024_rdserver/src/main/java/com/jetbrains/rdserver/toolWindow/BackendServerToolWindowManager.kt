package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.impl.ToolWindowImpl
import com.intellij.openapi.wm.impl.ToolWindowManagerImpl
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.ConcurrentHashMap

/**
 * The project's tool-window manager on the backend: a call made on behalf of a remote client acts on that client's tool
 * window (its protocol model's state); the others act on the host's own tool windows.
 */
class BackendServerToolWindowManager(@Suppress("unused") project: Project) : ToolWindowManagerImpl() {
  private class ClientToolWindow(val window: BackendToolWindow, val model: BeToolWindow)

  private val clientWindows = ConcurrentHashMap<Pair<ClientId, String>, ClientToolWindow>()

  /** The tool window [id] that a client shows as [model] while [lifetime] lasts, filled by the factory registered for [id]. */
  fun createToolWindow(session: ClientProjectSession, id: String, model: BeToolWindow, lifetime: Lifetime): BackendToolWindow {
    val window = BackendToolWindow(id, session, model, findToolWindowFactory(id), lifetime)
    val key = session.clientId to id
    clientWindows[key] = ClientToolWindow(window, model)
    lifetime.onTermination {
      clientWindows.remove(key)
      Disposer.dispose(window.disposable)
    }
    window.init()
    return window
  }

  fun getHostToolWindow(id: String): ToolWindowImpl? = getToolWindow(id)

  private fun clientWindow(id: String): ClientToolWindow? = clientWindows[ClientId.current to id]

  override fun isActiveToolWindow(id: String): Boolean =
    clientWindow(id)?.let { it.model.state.valueOrNull == BeToolWindowState.Active } ?: super.isActiveToolWindow(id)

  override fun showToolWindow(id: String) {
    val client = clientWindow(id) ?: return super.showToolWindow(id)
    if (client.model.state.valueOrNull != BeToolWindowState.Active) client.model.state.set(BeToolWindowState.Shown)
  }

  override fun hideToolWindow(id: String, hideSide: Boolean) {
    val client = clientWindow(id) ?: return super.hideToolWindow(id, hideSide)
    client.model.state.set(BeToolWindowState.Hidden)
  }

  override fun activateToolWindow(id: String, runnable: Runnable?, autoFocusContents: Boolean) {
    val client = clientWindow(id) ?: return super.activateToolWindow(id, runnable, autoFocusContents)
    client.model.state.set(BeToolWindowState.Active)
    runnable?.run()
  }

  override fun unregisterToolWindow(id: String) {
    val client = clientWindows.remove(ClientId.current to id) ?: return super.unregisterToolWindow(id)
    Disposer.dispose(client.window.disposable)
  }
}
