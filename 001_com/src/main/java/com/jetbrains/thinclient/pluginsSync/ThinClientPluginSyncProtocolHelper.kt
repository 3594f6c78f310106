package com.jetbrains.thinclient.pluginsSync

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.reactive.Signal

object ThinClientPluginSyncProtocolHelper {
  /** The backend restarts on each request; the value says whether it restarts the frontend too. */
  class PluginSyncModel {
    val restartBackend: Signal<Boolean> = Signal()
  }

  fun pluginSyncModel(protocol: IProtocol): PluginSyncModel =
    protocol.getOrCreateExtension(PluginSyncModel::class.java) { PluginSyncModel() }

  fun requestBackendRestart(protocol: IProtocol, restartFrontend: Boolean) {
    pluginSyncModel(protocol).restartBackend.fire(restartFrontend)
  }
}
