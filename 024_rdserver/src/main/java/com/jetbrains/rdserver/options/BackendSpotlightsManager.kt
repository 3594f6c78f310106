package com.jetbrains.rdserver.options

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurableGroup
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope
import javax.swing.JComponent

/** Marks the settings pages' components whose search matches the client highlights (spotlights), while shown. */
internal class BackendSpotlightsManager(
  private val project: Project?,
  private val groups: List<ConfigurableGroup>,
  private val session: RemoteSettingsSession,
  private val lifetime: Lifetime,
  private val scope: CoroutineScope,
) {
  fun installSpotlightPainter(component: JComponent, configurable: Configurable, lifetime: Lifetime) {
    component.putClientProperty(SPOTLIGHT_PAGE, configurable.displayName)
    lifetime.onTermination { component.putClientProperty(SPOTLIGHT_PAGE, null) }
  }

  companion object {
    private const val SPOTLIGHT_PAGE = "rdserver.spotlightPage"
  }
}
