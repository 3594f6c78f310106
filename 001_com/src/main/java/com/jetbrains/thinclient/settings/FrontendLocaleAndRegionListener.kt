/*
 * Reacts to locale or region changes by logging them and, if the app-level
 * RestartOnUiChangeManager flag allows, asking the RestartDialog service to prompt a restart.
 */
package com.jetbrains.thinclient.settings

import com.intellij.l10n.LocalizationListener
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.util.application
import com.intellij.util.ui.RestartDialog
import com.intellij.openapi.diagnostic.logger

private val logger: Logger = logger<FrontendLocaleAndRegionListener>()

/** A new language or region shows in the frontend's UI only after a restart. */
internal class FrontendLocaleAndRegionListener : LocalizationListener {
  override fun localeChanged() = requestRestart("locale")

  override fun regionChanged() = requestRestart("region")

  private fun requestRestart(what: String) {
    // The flag is read on every change, so toggling it affects the next change without
    // re-registering this listener.
    val ask = RestartOnUiChangeManager.getInstance().showRestartDialogOption
    logger.info("The $what changed; restart requested: $ask")
    if (ask) application.service<RestartDialog>().showRestartRequired()
  }
}
