/*
 * Connects a debug session to a browser over the Chrome DevTools Protocol and exposes it as a
 * WipVm. connectAsync moves connectionState from NotConnected to Connecting and runs doConnect in
 * cs. doConnect asks the client to launch the browser and receives a CdpTransport. It then picks
 * and attaches to a target, builds a BrowserRpcWipVm, initializes its domains, optionally
 * navigates, and only then publishes vm. detachAndClose runs close in a project-level scope; close
 * marks the state Closed, cancels cs, and asks the client to terminate the browser session if a
 * launch had been requested.
 */
package com.intellij.javascript.debugger.wip

import com.intellij.codeWithMe.ClientId
import com.intellij.javascript.debugger.backend.rpc.HostToClientMessagingService
import com.intellij.javascript.debugger.common.browser.BrowserDebugSessionManager
import com.intellij.javascript.debugger.common.browser.CdpTransport
import com.intellij.javascript.debugger.common.browser.FailedToStartSessionException
import com.intellij.javascript.debugger.common.browser.SessionCancelledException
import com.intellij.javascript.debugger.common.rpc.messaging.HostCommand
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.util.coroutines.childScope
import com.intellij.util.io.socketConnection.ConnectionStatus
import com.intellij.xdebugger.impl.XDebugSessionImpl
import java.util.UUID
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.asPromise
import org.jetbrains.concurrency.await
import org.jetbrains.debugger.connection.VmConnection
import org.jetbrains.wip.MessagingLogger
import org.jetbrains.wip.WipVm
import org.jetbrains.wip.createDebugLogger
import org.jetbrains.wip.protocol.inspector.DetachedEventData
import org.jetbrains.wip.protocol.page.Navigate
import org.jetbrains.wip.protocol.target.AttachToTarget
import org.jetbrains.wip.protocol.target.AttachToTargetResult
import org.jetbrains.wip.protocol.target.GetTargets
import org.jetbrains.wip.protocol.target.GetTargetsResult
import org.jetbrains.wip.protocol.target.TargetInfoValue

private val LOG = Logger.getInstance(ChromeRpcVmConnection::class.java)

/**
 * The inherited vm stays unset until doConnect finishes every setup step. cs owns every coroutine
 * of this connection and is cancelled by close.
 */
class ChromeRpcVmConnection(
  val browserId: UUID,
  val session: XDebugSessionImpl,
  val url: String?,
  private val cs: CoroutineScope,
) : VmConnection<WipVm>() {
  // Connecting and Connected are entered only from the state before them, while Closed can be
  // entered from any state. The compare-and-set and atomic updates let doConnect notice a close
  // that happened while the browser was launching.
  private val connectionState: MutableStateFlow<BrowserSessionConnectionState> = MutableStateFlow(BrowserSessionConnectionState.NotConnected)

  fun connectAsync() {
    // Captured once, so the launch request and the later termination request both go to the same
    // client.
    val clientId = ClientId.current
    // Only NotConnected passes, so a second call, including one made after close, throws
    // IllegalStateException.
    check(connectionState.compareAndSet(BrowserSessionConnectionState.NotConnected,
                                        BrowserSessionConnectionState.Connecting(clientId)
    )) {
      "Connection job is already started"
    }
    cs.launch(CoroutineName("Connecting to browser")) {
      doConnect(clientId)
    }
  }

  private suspend fun doConnect(clientId: ClientId) {
    try {
      setState(ConnectionStatus.WAITING_FOR_CONNECTION, "Connecting to browser")
      val mark = TimeSource.Monotonic.markNow()
      // A failed launch result rethrows the exception built by launchErrorToException, which is
      // either SessionCancelledException or FailedToStartSessionException; both are handled by the
      // catch blocks below.
      val transport: CdpTransport = launchBrowser(clientId).getOrThrow()
      val connectionStartTime = mark.elapsedNow()
      // The state advances only from Connecting; if close already set Closed, it stays Closed and
      // setup stops here.
      val state = connectionState.updateAndGet {
        if (it is BrowserSessionConnectionState.Connecting) BrowserSessionConnectionState.Connected(clientId, transport) else it
      }
      if (state !is BrowserSessionConnectionState.Connected) {
        LOG.warn("Connection state were changed in the middle of browser launching to $state")
        return
      }
      LOG.info("Browser connection started in $connectionStartTime")

      // As a child of cs, this scope is also cancelled when cs is cancelled.
      val connectionScope = cs.childScope("CDP Connection")
      val messagingLogger: MessagingLogger = createDebugLogger(
        "js.debugger.wip.log",
        session.id.uid.toString()
      )

      // releases the connection resources once the connection scope is cancelled
      cs.launch(CoroutineName("Connection stop listener")) {
        // This coroutine never finishes normally, so its finally block runs only once cs is
        // cancelled, as close does.
        try {
          awaitCancellation()
        }
        finally {
          connectionScope.cancel()
          messagingLogger.close()
        }
      }

      val commandProcessor: RpcCommandProcessor = RpcCommandProcessor.create(
        connectionScope,
        transport,
        messagingLogger
      )

      // A page target still at about:blank is preferred; if there is none, chooseTargetToDebug
      // picks one.
      val targets = commandProcessor.send(GetTargets()).await() as GetTargetsResult
      val selectedTarget: TargetInfoValue = targets.targetInfos().firstOrNull {
        "page" == it.type() && "about:blank" == it.url()
      } ?: chooseTargetToDebug(targets.targetInfos())

      LOG.info("Target to attach: ${selectedTarget.url()} (target id: ${selectedTarget.targetId()})")

      val attachResponse = commandProcessor.send(AttachToTarget(selectedTarget.targetId(), true)).await() as AttachToTargetResult

      // Set before the VM is created, so later commands, including domain initialization and
      // Navigate, are tied to the attached session.
      commandProcessor.setSessionId(attachResponse.sessionId())

      val browserVm = BrowserRpcWipVm(commandProcessor, debugEventListener, url)

      // Registered before initDomains, so a detach during initialization is also handled. A crash
      // closes with DISCONNECTED and a suffixed message; any other reason closes with DETACHED and
      // no message.
      browserVm.commandProcessor.eventMap.add(DetachedEventData.TYPE) {
        if (it.reason() == "targetCrashed") {
          this@ChromeRpcVmConnection.close(ConnectionStatus.DISCONNECTED.statusText + " (target crashed)", ConnectionStatus.DISCONNECTED)
        } else {
          // Unfortunately, there might be other reasons which we don't process properly
          this@ChromeRpcVmConnection.close(null, ConnectionStatus.DETACHED)
        }
      }

      // Domains are initialized before Navigate is sent, so the page load starts with them already
      // enabled.
      browserVm.initDomains().await()
      LOG.info("Domains initialized")

      if (url != null) {
        LOG.info("Navigating to $url")
        commandProcessor.send(Navigate(url)).await()
        LOG.info("Successfully navigated to $url")
      }

      // vm is assigned before the CONNECTED state and startProcessing, and browserVm.ready is
      // called last.
      vm = browserVm
      setState(ConnectionStatus.CONNECTED, "Connected to $url")
      startProcessing()
      browserVm.ready()
      LOG.info("Browser VM initialized")
    }
    catch (e: SessionCancelledException) {
      LOG.info("Connection cancelled by user")
      setState(ConnectionStatus.DISCONNECTED, "Connection cancelled")
    }
    catch (e: FailedToStartSessionException) {
      LOG.error(e)
      setState(ConnectionStatus.CONNECTION_FAILED, e.message)
    }
  }

  @Suppress("UNUSED_PARAMETER")
  private suspend fun chooseTargetToDebug(targetInfos: List<TargetInfoValue>): TargetInfoValue {
    return targetInfos.first()
  }

  private suspend fun close() {
    // The update is unconditional, so Closed is final, and a second close sees Closed and returns
    // early.
    val previousState = connectionState.getAndUpdate { BrowserSessionConnectionState.Closed }

    LOG.info("State before closing: $previousState")
    // Cancels the connecting coroutine and the stop listener. close itself runs in the project
    // service scope, so this does not cancel the close call.
    cs.cancel("Connection closed")

    // A termination request is sent only when a launch had been requested, that is from Connecting
    // or Connected, using the client id stored in that state.
    val clientId = when (previousState) {
      BrowserSessionConnectionState.NotConnected -> {
        LOG.info("Connection was not started")
        return
      }
      BrowserSessionConnectionState.Closed -> {
        LOG.info("Connection was already closed")
        return
      }
      is BrowserSessionConnectionState.Connecting -> previousState.clientId
      is BrowserSessionConnectionState.Connected -> previousState.clientId
    }

    LOG.info("Closing connection with client ${clientId}.")
    stopSession(clientId)
    LOG.info("Browser connection stopped")
  }

  override fun detachAndClose(): Promise<*> {
    // close runs in this project-level scope rather than in cs, because close cancels cs;
    // super.detachAndClose runs only after close completes.
    val service = session.project.service<ChromeRpcVmConnectionCoroutineScope>()
    return service.cs
      .async { close() }
      .asPromise()
      .thenAsync { super.detachAndClose() }
  }

  private suspend fun launchBrowser(clientId: ClientId): Result<CdpTransport> {
    // The browser is launched by the remote client.
    return launchBrowserOnRemoteClient(clientId)
  }

  private suspend fun launchBrowserOnHost(clientId: ClientId): Result<CdpTransport> {
    return session.project.service<BrowserDebugSessionManager>()
      .launchSession(
        project = session.project,
        sessionId = session.id,
        browserId = browserId,
        url = url
      )
  }

  // Sends LaunchBrowserSession to the given client and casts the reply. An Error becomes a failed
  // Result holding the mapped exception, and a Success carries the transport.
  private suspend fun launchBrowserOnRemoteClient(clientId: ClientId): Result<CdpTransport> {
    val service = session.project.service<HostToClientMessagingService>()
    val request: HostCommand.Request = HostCommand.LaunchBrowserSession(
      sessionId = session.id,
      browserId = browserId,
      url = url,
      unboundJsTabSessionId = null,
    )

    val response = service.sendRequestToClient(clientId, request) as HostCommand.LaunchBrowserSession.LaunchBrowserSessionResponse
    return when (response) {
      is HostCommand.LaunchBrowserSession.Error -> Result.failure(launchErrorToException(response))
      is HostCommand.LaunchBrowserSession.Success -> Result.success(response.transport)
    }
  }

  private suspend fun stopSession(clientId: ClientId): Result<Unit> {
    return stopSessionOnRemoteClient(clientId)
  }

  private suspend fun stopSessionOnRemoteClient(clientId: ClientId): Result<Unit> {
    val service = session.project.service<HostToClientMessagingService>()
    val request: HostCommand.Request = HostCommand.TerminateBrowserSession(
      sessionId = session.id,
    )

    // An Error reply becomes a failed Result holding a RuntimeException with the reply's message.
    val response = service.sendRequestToClient(clientId, request) as HostCommand.TerminateBrowserSession.TerminateBrowserSessionResponse
    return when (response) {
      is HostCommand.TerminateBrowserSession.Error -> Result.failure(RuntimeException(response.message))
      is HostCommand.TerminateBrowserSession.Success -> Result.success(Unit)
    }
  }

  // Maps Cancelled to SessionCancelledException and Failed to FailedToStartSessionException,
  // matching the two catch blocks in doConnect.
  private fun launchErrorToException(e:  HostCommand.LaunchBrowserSession.Error): Exception {
    return when (e) {
      is HostCommand.LaunchBrowserSession.Error.Cancelled -> SessionCancelledException(e.message)
      is HostCommand.LaunchBrowserSession.Error.Failed -> FailedToStartSessionException(e.message)
    }
  }

  private suspend fun stopSessionOnHost(): Result<Unit> {
    return runCatching {
      session.project.service<BrowserDebugSessionManager>()
        .stopSession(session.id)
      return Result.success(Unit)
    }
  }
}

/**
 * Connecting and Connected keep the client id so that close can send the termination request to
 * the client that launched the browser.
 */
private sealed interface BrowserSessionConnectionState {
  data object NotConnected: BrowserSessionConnectionState
  data object Closed: BrowserSessionConnectionState

  data class Connecting(val clientId: ClientId): BrowserSessionConnectionState
  data class Connected(val clientId: ClientId, val transport: CdpTransport): BrowserSessionConnectionState
}
