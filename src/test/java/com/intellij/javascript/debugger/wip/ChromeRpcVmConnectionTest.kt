package com.intellij.javascript.debugger.wip

import com.intellij.javascript.debugger.common.rpc.messaging.ClientCommandHandler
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
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test

class ChromeRpcVmConnectionTest {
  companion object {
    private val chromium = UUID.randomUUID()
    private val missingBrowser = UUID.randomUUID()
    private val client = ChromiumClient(mapOf(chromium to "chromium", missingBrowser to "/nonexistent/chromium"))
    private const val PAGE = "data:text/html,<title>page</title><script>var answer = {a: [1, 2]}</script>"

    @JvmStatic
    @BeforeAll
    fun registerClient() {
      ClientCommandHandler.EP_NAME.point.registerExtension(client)
    }
  }

  private fun connect(browserId: UUID): Pair<ChromeRpcVmConnection, ConnectionState> = runBlocking {
    val session = XDebugSessionImpl(ProjectManager.getInstance().loadAndOpenProject("/work/browser"))
    val connection = ChromeRpcVmConnection(browserId, session, PAGE, CoroutineScope(SupervisorJob() + Dispatchers.Default))
    session.init(DebugProcessImpl(session, connection))
    val settled = CompletableDeferred<ConnectionState>()
    connection.stateChanged { if (it.status != ConnectionStatus.WAITING_FOR_CONNECTION) settled.complete(it) }
    connection.connectAsync()
    connection to withTimeout(30_000) { settled.await() }
  }

  @Test
  fun `connecting launches the browser on the client, attaches to its page and closing terminates it`() {
    val (connection, state) = connect(chromium)
    assertEquals(ConnectionState(ConnectionStatus.CONNECTED, "Connected to $PAGE"), state)
    val browser = client.sessions.getValue(connection.session.id).process
    assertTrue(browser.isAlive)

    runBlocking { withTimeout(30_000) { connection.detachAndClose().await() } }

    assertFalse(browser.isAlive)
    assertFalse(connection.session.id in client.sessions)
    assertEquals(ConnectionStatus.DISCONNECTED, connection.state.status)
  }

  @Test
  fun `a browser that cannot start ends in the failed state`() {
    val (_, state) = connect(missingBrowser)
    assertEquals(ConnectionStatus.CONNECTION_FAILED, state.status)
  }

  @Test
  fun `the registered JSON evaluation API evaluates in the session's page`() {
    val (connection, _) = connect(chromium)
    try {
      val evaluate = { expression: String ->
        runBlocking { RemoteApiRegistry.call("com.intellij.javascript.debugger.common.rpc.JavascriptDebuggerJsonEvaluationApi", "evaluateAsJson", arrayOf(connection.session.id, expression)) }
      }
      runBlocking { withTimeout(10_000) { while (evaluate("document.readyState") != "\"complete\"") delay(20) } }
      assertEquals("""{"a":[1,2]}""", evaluate("answer"))
      assertEquals("\"page\"", evaluate("document.title"))
      assertEquals(null, evaluate("undefined"))
    }
    finally {
      runBlocking { connection.detachAndClose().await() }
    }
  }
}
