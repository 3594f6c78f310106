// Stands in for the host platform: the plug-in advertiser; it keeps the install requests and installs nothing (no marketplace here).
package com.intellij.openapi.updateSettings.impl.pluginsAdvertisement

import com.intellij.openapi.extensions.PluginId
import com.intellij.openapi.project.Project
import java.util.concurrent.CopyOnWriteArrayList

object PluginsAdvertiser {
  val installRequests: MutableList<Set<PluginId>> = CopyOnWriteArrayList()

  @JvmStatic
  fun installAndEnable(project: Project?, pluginIds: Set<PluginId>, onSuccess: Runnable) {
    installRequests += pluginIds
  }
}
