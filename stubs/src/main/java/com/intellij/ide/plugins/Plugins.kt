// Stands in for the host platform: the installed plug-ins (those added here, none by default), their enabled state and unloading.
package com.intellij.ide.plugins

import com.intellij.openapi.extensions.PluginId
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap

class IdeaPluginDescriptor(val pluginId: PluginId, var isEnabled: Boolean = true) {
  var productCode: String? = null
}

object PluginManagerCore {
  @JvmField
  val ULTIMATE_PLUGIN_ID: PluginId = PluginId.getId("com.intellij.modules.ultimate")

  private val plugins = ConcurrentHashMap<PluginId, IdeaPluginDescriptor>()

  @JvmStatic
  fun findPlugin(id: PluginId): IdeaPluginDescriptor? = plugins[id]

  @JvmStatic
  fun isDisabled(id: PluginId): Boolean = plugins[id]?.isEnabled == false

  fun getEnabledPluginRawList(): CompletableFuture<List<IdeaPluginDescriptor>> =
    CompletableFuture.completedFuture(plugins.values.filter { it.isEnabled })

  /** The installed plug-ins are known from the start here. */
  @JvmStatic
  fun arePluginsInitialized(): Boolean = true

  @JvmStatic
  fun getPlugins(): Array<IdeaPluginDescriptor> = plugins.values.toTypedArray()

  fun addPlugin(descriptor: IdeaPluginDescriptor) {
    plugins[descriptor.pluginId] = descriptor
  }

  internal fun removePlugin(id: PluginId) {
    plugins.remove(id)
  }
}

object PluginManager {
  @JvmStatic
  fun isPluginInstalled(id: PluginId): Boolean = PluginManagerCore.findPlugin(id) != null
}

object DynamicPlugins {
  class UnloadPluginOptions {
    var isUpdate: Boolean = false
    var waitForClassloaderUnload: Boolean = false
    var disable: Boolean = true

    fun withUpdate(value: Boolean): UnloadPluginOptions = apply { isUpdate = value }

    fun withWaitForClassloaderUnload(value: Boolean): UnloadPluginOptions = apply { waitForClassloaderUnload = value }

    fun withDisable(value: Boolean): UnloadPluginOptions = apply { disable = value }
  }

  /** Unloads the plug-in: disabled when the options say so, else removed as for an update. */
  @JvmStatic
  fun unloadPlugin(descriptor: IdeaPluginDescriptor, options: UnloadPluginOptions): Boolean {
    if (options.disable) descriptor.isEnabled = false else PluginManagerCore.removePlugin(descriptor.pluginId)
    return true
  }
}
