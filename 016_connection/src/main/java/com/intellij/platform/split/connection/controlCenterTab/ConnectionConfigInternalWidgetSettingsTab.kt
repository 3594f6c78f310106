package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.fire

/** The connection settings tab of this side: the model over the application's widget service, drops asked of the connection. */
class ConnectionConfigInternalWidgetSettingsTab : ConnectionConfigInternalWidgetTab() {
  override fun getModel(lifetime: Lifetime, project: Project): ConnectionConfigInternalWidgetModel =
    ConnectionConfigInternalWidgetModel(lifetime, service())

  override fun dropTransport(project: Project) {
    service<ConnectionConfigurationWidgetService>().dropTransportRequests.fire()
  }

  override fun dropWire(project: Project) {
    service<ConnectionConfigurationWidgetService>().dropWireRequests.fire()
  }
}
