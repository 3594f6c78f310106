// Stands in for the host platform: the language-split check, which lists a plug-in's modules and where their extensions run.
package com.jetbrains.rd.platform.codeWithMe.lang

import com.intellij.ide.plugins.IdeaPluginDescriptor

class RdLanguageSplitHelper(private val moduleType: Companion.ModuleType) {
  /** The stand-in's descriptors hold no content modules, so there is nothing to list. */
  fun collectModulesInfo(descriptor: IdeaPluginDescriptor): Companion.ModulesInfo = Companion.ModulesInfo(emptyList(), emptyList())

  companion object {
    enum class ModuleType { FE, BE, COMMON }

    enum class WhereItRuns(val allowedTypes: List<ModuleType>) {
      FRONTEND(listOf(ModuleType.FE, ModuleType.COMMON)),
      BACKEND(listOf(ModuleType.BE, ModuleType.COMMON)),
      COMMON(ModuleType.entries),
    }

    enum class Severity { WARNING, ERROR }

    data class ExtensionInfo(
      val epName: String,
      val whereItRuns: WhereItRuns,
      val isSupported: Boolean,
      val severity: Severity,
      val implementationList: List<String>,
    )

    data class ModuleInfo(val moduleName: String, val moduleType: ModuleType, val extensions: List<ExtensionInfo>)

    data class ModulesInfo(val modules: List<ModuleInfo>, val missingMandatoryExtensions: List<ExtensionInfo>)
  }
}
