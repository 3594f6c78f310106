package com.intellij.python.dap.run

import com.intellij.execution.configurations.ConfigurationFactory
import com.intellij.execution.configurations.ConfigurationType
import com.intellij.execution.configurations.RunConfigurationBase
import com.intellij.openapi.project.Project
import com.intellij.python.dap.PythonDapBundle
import com.intellij.python.dap.attach.PythonDapAttachConfiguration

/** Run and attach configurations of Python over the debug adapter. */
class PythonDapRunConfigurationType : ConfigurationType {
  override val id: String = "PythonDapRunConfiguration"
  override val displayName: String = PythonDapBundle.message("pythonDap.run.configuration.type.name")

  override val configurationFactories: Array<ConfigurationFactory> = arrayOf(
    object : ConfigurationFactory(this) {
      override val id: String = "PythonDapRun"

      override fun createTemplateConfiguration(project: Project): RunConfigurationBase =
        PythonDapRunConfiguration(project, this, displayName)
    },
    object : ConfigurationFactory(this) {
      override val id: String = "PythonDapAttach"

      override fun createTemplateConfiguration(project: Project): RunConfigurationBase =
        PythonDapAttachConfiguration(project, this, PythonDapBundle.message("pythonDap.attach.configuration.name"))
    })
}
