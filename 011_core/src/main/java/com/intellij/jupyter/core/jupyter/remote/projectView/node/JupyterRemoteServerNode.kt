package com.intellij.jupyter.core.jupyter.remote.projectView.node

/** A remote server in the project view. */
class JupyterRemoteServerNode {
  enum class RemoteJupyterReachabilityStates { UNKNOWN, REACHABLE, UNREACHABLE }
}
