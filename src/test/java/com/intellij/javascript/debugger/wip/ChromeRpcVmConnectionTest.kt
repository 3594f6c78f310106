package com.intellij.javascript.debugger.wip

import com.intellij.ide.browsers.WebBrowserManager
import com.intellij.openapi.project.ProjectManager
import com.intellij.platform.rpc.backend.impl.RemoteApiRegistry
import com.intellij.util.io.socketConnection.ConnectionStatus
import com.intellij.xdebugger.impl.XDebugSessionImpl
import java.util.UUID
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.jetbrains.concurrency.await
import org.jetbrains.debugger.DebugProcessImpl
import org.jetbrains.debugger.connection.ConnectionState
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ChromeRpcVmConnectionTest {
  private val page = "data:text/html,<title>page</title><script>var answer = {a: [1, 2]}</script>"

  private fun connect(browserId: UUID): Pair<ChromeRpcVmConnection, ConnectionState> = runBlocking {
    val session = XDebugSessionImpl(ProjectManager.getInstance().loadAndOpenProject("/work/browser"))
    val connection = ChromeRpcVmConnection(browserId, session, page, CoroutineScope(SupervisorJob() + Dispatchers.Default))
    session.init(DebugProcessImpl(session, connection))
    val settled = CompletableDeferred<ConnectionState>()
    connection.stateChanged { if (it.status != ConnectionStatus.WAITING_FOR_CONNECTION) settled.complete(it) }
    connection.connectAsync()
    connection to withTimeout(30_000) { settled.await() }
  }

  @Test
  fun `a connection launches the known browser, evaluates in the page and closing stops the browser`() {
    val before = ProcessHandle.current().children().toList()
    val (connection, state) = connect(WebBrowserManager.getInstance().browsers.single().id)
    val browser = ProcessHandle.current().children().toList() - before.toSet()
    try {
      assertEquals(ConnectionState(ConnectionStatus.CONNECTED, "Connected to $page"), state)
      assertTrue(browser.isNotEmpty() && browser.all { it.isAlive })
      val evaluate = { expression: String ->
        runBlocking { RemoteApiRegistry.call("com.intellij.javascript.debugger.common.rpc.JavascriptDebuggerJsonEvaluationApi", "evaluateAsJson", arrayOf(connection.session.id, expression)) }
      }
      runBlocking { withTimeout(10_000) { while (evaluate("document.readyState") != "\"complete\"") delay(20) } }
      assertEquals("""{"a":[1,2]}""", evaluate("answer"))
      assertEquals("\"page\"", evaluate("document.title"))
    }
    finally {
      runBlocking { withTimeout(30_000) { connection.detachAndClose().await() } }
    }
    assertFalse(browser.any { it.isAlive })
    assertEquals(ConnectionStatus.DISCONNECTED, connection.state.status)
  }

  @Test
  fun `an unknown browser ends in the failed state`() {
    assertEquals(ConnectionStatus.CONNECTION_FAILED, connect(UUID.randomUUID()).second.status)
  }
}
