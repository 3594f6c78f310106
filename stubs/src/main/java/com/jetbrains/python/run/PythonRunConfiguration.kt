// Stands in for the host platform: a Python run configuration, its interpreter and script.
package com.jetbrains.python.run

import com.intellij.execution.configurations.ConfigurationFactory
import com.intellij.execution.configurations.RunConfigurationBase
import com.intellij.openapi.project.Project
import com.intellij.openapi.projectRoots.Sdk

class PythonRunConfiguration(project: Project, factory: ConfigurationFactory, name: String) : RunConfigurationBase(project, factory, name) {
  var sdk: Sdk? = null
  var scriptName: String = ""
}
