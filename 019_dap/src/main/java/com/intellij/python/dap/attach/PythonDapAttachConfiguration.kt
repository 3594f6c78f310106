package com.intellij.python.dap.attach

import com.intellij.execution.configurations.ConfigurationFactory
import com.intellij.execution.configurations.RunConfigurationBase
import com.intellij.openapi.project.Project

/** Attaches to a debugpy adapter listening at [remoteAddress] (host:port); [remoteRoot] is where the project lies there. */
class PythonDapAttachConfiguration(project: Project, factory: ConfigurationFactory, name: String)
  : RunConfigurationBase(project, factory, name) {
  var remoteAddress: String? = null
  var remoteRoot: String? = null
}
