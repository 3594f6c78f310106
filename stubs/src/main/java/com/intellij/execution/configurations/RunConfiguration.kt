// Stands in for the host platform: run configurations, their factories and types (registered as configurationType).
package com.intellij.execution.configurations

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project

abstract class RunConfigurationBase(val project: Project, val factory: ConfigurationFactory, private var name: String) : RunProfile {
  override fun getName(): String = name
}

abstract class ConfigurationFactory(val type: ConfigurationType) {
  abstract val id: String

  abstract fun createTemplateConfiguration(project: Project): RunConfigurationBase
}

interface ConfigurationType {
  val id: String
  val displayName: String
  val configurationFactories: Array<ConfigurationFactory>

  companion object {
    val CONFIGURATION_TYPE_EP: ExtensionPointName<ConfigurationType> = ExtensionPointName("com.intellij.configurationType")
  }
}
