package com.intellij.python.dap.run

import com.intellij.execution.configuration.EnvironmentVariablesData
import com.intellij.execution.configurations.ConfigurationFactory
import com.intellij.execution.configurations.RunConfigurationBase
import com.intellij.openapi.project.Project
import com.intellij.openapi.projectRoots.Sdk

class PythonDapRunConfigurationOptions {
  var sdk: Sdk? = null
  var programPath: String = ""
  var scriptParameters: String? = null
  var workingDirectory: String? = null
  var envVariables: EnvironmentVariablesData = EnvironmentVariablesData.DEFAULT
  var stopOnEntry: Boolean = false
}

class PythonDapRunConfiguration(project: Project, factory: ConfigurationFactory, name: String)
  : RunConfigurationBase(project, factory, name) {
  val options: PythonDapRunConfigurationOptions = PythonDapRunConfigurationOptions()

  val sdk: Sdk? get() = options.sdk
  val programPath: String get() = options.programPath
  val scriptParameters: String? get() = options.scriptParameters
  val workingDirectory: String? get() = options.workingDirectory
  val envVariables: EnvironmentVariablesData get() = options.envVariables

  fun setSdk(sdk: Sdk?) {
    options.sdk = sdk
  }

  fun setProgramPath(path: String) {
    options.programPath = path
  }

  fun setScriptParameters(parameters: String?) {
    options.scriptParameters = parameters
  }

  fun setWorkingDirectory(directory: String?) {
    options.workingDirectory = directory
  }

  fun setEnvVariables(envs: EnvironmentVariablesData) {
    options.envVariables = envs
  }
}
