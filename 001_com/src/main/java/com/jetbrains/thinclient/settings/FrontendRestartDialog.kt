/*
 * Decides how a required restart is requested: a guest process shows the standard
 * RestartDialogImpl prompt, while any other process asks the backend to restart over its frontend
 * app session's protocol.
 */
package com.jetbrains.thinclient.settings

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger
import com.intellij.platform.frontend.split.FrontendProcessInfo
import com.intellij.util.ui.RestartDialog
import com.intellij.util.ui.RestartDialogImpl
import com.jetbrains.rdclient.client.getProtocol
import com.jetbrains.thinclient.frontendAppSessionOrNull
import com.jetbrains.thinclient.pluginsSync.ThinClientPluginSyncProtocolHelper

private val logger: Logger = logger<FrontendRestartDialog>()

class FrontendRestartDialog : RestartDialog {
  override fun showRestartRequired() {
    when {
      FrontendProcessInfo.isGuest() -> {
        RestartDialogImpl.showRestartRequired()
      }
      else -> {
        val frontendAppSession = frontendAppSessionOrNull
        // With no session there is no protocol to reach the backend, so an error is logged and the
        // local prompt is shown instead.
        if (frontendAppSession == null) {
          logger.error("")
          RestartDialogImpl.showRestartRequired()
        }
        else {
          ThinClientPluginSyncProtocolHelper.requestBackendRestart(frontendAppSession.getProtocol(), true)
        }
      }
    }
  }
}
