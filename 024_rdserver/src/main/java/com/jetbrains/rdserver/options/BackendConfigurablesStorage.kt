package com.jetbrains.rdserver.options

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.project.Project
import com.intellij.serviceContainer.ComponentManagerImpl
import com.jetbrains.codeWithMe.model.ConfigurableGroupInfo
import com.jetbrains.codeWithMe.model.ConfigurableInfo

/**
 * The settings pages registered as `applicationConfigurable` (and, for a project, `projectConfigurable`), by their `id`
 * attribute, grouped by their `groupId`.
 */
internal class BackendConfigurablesStorage(private val project: Project?) {
  private val pages: Map<ConfigurableInfo, () -> Configurable?> = buildMap {
    val points = listOf("com.intellij.applicationConfigurable" to ApplicationManager.getApplication()) +
                 listOfNotNull(project?.let { "com.intellij.projectConfigurable" to it })
    for ((point, owner) in points) {
      for (adapter in (ApplicationManager.getApplication() as ComponentManagerImpl).extensionArea.getAdapters(point)) {
        val attributes = adapter.extension.attributes()
        val id = attributes["id"] ?: continue
        val info = ConfigurableInfo(id, attributes["displayName"] ?: id, attributes["groupId"])
        put(info) {
          adapter.extension.implementation()?.let { com.intellij.ide.plugins.PluginDescriptors.instantiate(it, owner) } as? Configurable
        }
      }
    }
  }
  private val created = HashMap<String, Configurable?>()

  val configurablesInfos: List<ConfigurableInfo> = pages.keys.toList()

  val groupInfos: List<ConfigurableGroupInfo> = configurablesInfos.mapNotNull { it.groupId }.distinct().map { ConfigurableGroupInfo(it, it) }

  /** The page [id], made once. */
  fun getConfigurable(id: String): Configurable? = synchronized(created) {
    created.getOrPut(id) { pages.entries.firstOrNull { it.key.id == id }?.value?.invoke() }
  }
}

internal fun Configurable.asTopComponentProvider(): Configurable.TopComponentProvider? = this as? Configurable.TopComponentProvider
