package com.intellij.pycharm.pro.customizationTrial

import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.openapi.updateSettings.impl.DefaultUpdateRequestParametersProvider
import com.intellij.util.PlatformUtils
import com.intellij.util.Url

/**
 * In PyCharm, marks update requests as having no license and no metadata when the Ultimate plugin is disabled.
 */
class PyCharmUpdateRequestParametersProvider : DefaultUpdateRequestParametersProvider() {
  override fun amendUpdateRequest(url: Url): Url {
    var result = super.amendUpdateRequest(url)
    // Other IDEs get only the base parameters; the overrides below apply to PyCharm alone.
    if (!PlatformUtils.isPyCharm()) {
      return result
    }
    if (PluginManagerCore.isDisabled(PluginManagerCore.ULTIMATE_PLUGIN_ID)) {
      // Added on top of the base parameters, and only while the Ultimate plugin is disabled.
      result = result.addParameters(mutableMapOf("license" to "NONE", "metadata" to "NONE"))
    }
    return result
  }
}
