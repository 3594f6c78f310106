// Stands in for the host platform: the sessions of the clients connected to the application and to its projects.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.Application
import com.intellij.openapi.project.Project
import java.util.concurrent.CopyOnWriteArrayList

enum class ClientKind { LOCAL, REMOTE, ALL }

/** Who a client is: this machine's own user, the controller of a remote-development backend, or a guest of a collaborative session. */
enum class ClientType { LOCAL, CONTROLLER, GUEST }

interface ClientSession {
  val clientId: ClientId
  val isLocal: Boolean get() = clientId == ClientId.localId
  /** A remote client is a guest unless its session says otherwise. */
  val type: ClientType get() = if (isLocal) ClientType.LOCAL else ClientType.GUEST
  val isController: Boolean get() = type == ClientType.CONTROLLER
  val isGuest: Boolean get() = type == ClientType.GUEST
  val isRemote: Boolean get() = type != ClientType.LOCAL
}

interface ClientAppSession : ClientSession {
  val projectSessions: List<ClientProjectSession>
}

interface ClientProjectSession : ClientSession {
  val project: Project
  val appSession: ClientAppSession
  override val type: ClientType get() = appSession.type
}

/** Holds the application's client sessions: the local one, and those that are registered. */
class ClientSessionsManager {
  private val sessions = CopyOnWriteArrayList<ClientAppSession>()
  private val local = object : ClientAppSession {
    override val clientId = ClientId.localId
    override val projectSessions = CopyOnWriteArrayList<ClientProjectSession>()
  }

  fun registerSession(session: ClientAppSession) {
    sessions.add(session)
  }

  fun unregisterSession(session: ClientAppSession) {
    sessions.remove(session)
  }

  fun getSessions(kind: ClientKind): List<ClientAppSession> = (listOf(local) + sessions).filter {
    kind == ClientKind.ALL || (kind == ClientKind.LOCAL) == it.isLocal
  }

  companion object {
    private val instance = ClientSessionsManager()

    @JvmStatic
    fun getInstance(): ClientSessionsManager = instance

    @JvmStatic
    fun getAppSession(clientId: ClientId): ClientAppSession? =
      instance.getSessions(ClientKind.ALL).firstOrNull { it.clientId == clientId }
  }
}

object ClientSessionsUtil {
  @JvmStatic
  fun getCurrentSession(application: Application): ClientAppSession =
    ClientSessionsManager.getAppSession(ClientId.current) ?: error("No session for ${ClientId.current}")

  @JvmStatic
  fun forEachSession(application: Application, kind: ClientKind, action: (ClientAppSession) -> Unit) {
    ClientSessionsManager.getInstance().getSessions(kind).forEach(action)
  }
}

private val clientServices = java.util.WeakHashMap<ClientSession, MutableMap<String, Any>>()

/** A per-client service that the descriptors register with a `client` attribute, made once per session with the session. */
fun <T : Any> clientService(session: ClientSession, serviceClass: Class<T>): T? {
  val descriptors = (com.intellij.openapi.application.ApplicationManager.getApplication() as com.intellij.openapi.application.impl.ApplicationImpl).descriptors
  val implementation = descriptors.services["client"]?.get(serviceClass.name) ?: return null
  synchronized(clientServices) {
    val instances = clientServices.getOrPut(session) { HashMap() }
    val instance = instances[serviceClass.name] ?: com.intellij.ide.plugins.PluginDescriptors.instantiate(implementation, session) ?: return null
    instances[serviceClass.name] = instance
    return serviceClass.cast(instance)
  }
}
