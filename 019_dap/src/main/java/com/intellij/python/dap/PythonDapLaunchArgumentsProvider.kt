/*
 * Turns the two Python DAP run profiles into DAP start arguments. A run configuration becomes a
 * launch request carrying the interpreter path, the program, the parsed arguments, the working
 * directory, stop-on-entry, a transport and any environment variables. An attach configuration
 * becomes an attach request carrying the remote address, the remote root and a single path
 * mapping. The program path has its macros expanded and is resolved against the working directory,
 * and launches from a remote SDK or a WSL program path are refused.
 */
package com.intellij.python.dap

import com.intellij.execution.ExecutionException
import com.intellij.execution.configurations.RunProfile
import com.intellij.execution.util.ProgramParametersConfigurator
import com.intellij.execution.util.ProgramParametersUtil
import com.intellij.execution.util.ScriptFileUtil
import com.intellij.execution.wsl.WslPath
import com.intellij.openapi.project.Project
import com.intellij.platform.dap.DapLaunchArgumentsProvider
import com.intellij.platform.dap.DapStartRequest
import com.intellij.platform.dap.LaunchRequestArguments
import com.intellij.python.dap.attach.PythonDapAttachConfiguration
import com.intellij.python.dap.run.PythonDapRunConfiguration
import com.intellij.util.PathUtil
import com.intellij.util.system.OS
import com.jetbrains.python.sdk.PythonSdkUtil
import java.nio.file.Path
import java.nio.file.Paths

/**
 * @see PythonDapAdapter
 */
class PythonDapLaunchArgumentsProvider : DapLaunchArgumentsProvider {
  /**
   * Accepts exactly the two profile types that getLaunchArguments handles; any other type would
   * make that method throw.
   */
  override fun isApplicable(profile: RunProfile): Boolean {
    return profile is PythonDapRunConfiguration || profile is PythonDapAttachConfiguration
  }

  override fun getLaunchArguments(project: Project, profile: RunProfile): LaunchRequestArguments {
    when (profile) {
      is PythonDapRunConfiguration -> {
        val sdk = profile.sdk
        // Fails with an ExecutionException when there is no SDK or its home path is null.
        val pythonPath = PathUtil.toSystemDependentName(sdk?.homePath)
                         ?: throw ExecutionException(PythonDapBundle.message("pythonDap.run.dialog.noSdk.error"))

        // Remote interpreters are refused because the launch arguments carry a local interpreter
        // path.
        if (PythonSdkUtil.isRemote(profile.sdk))
          throw ExecutionException(PythonDapBundle.message("pythonDap.run.configuration.remoteSdk.notSupported.error"))

        val programPath = getProgramPath(project,
                                         profile.programPath,
                                         profile.options.workingDirectory).toString()

        // The check runs on the resolved program path, so a relative program under a WSL working
        // directory is refused as well.
        if (isRunningOnWsl(programPath)) {
          throw ExecutionException(PythonDapBundle.message("pythonDap.run.configuration.error.wsl"))
        }

        // Windows uses "tcp" and every other OS uses "native".
        val transport = if (OS.CURRENT == OS.Windows && !WslPath.isWslUncPath(programPath)) "tcp" else "native"

        // The working directory may still be a WSL UNC path here; it is replaced by its Linux
        // path, or by null if it cannot be parsed.
        val workingDir = convertFromWslPathIfNeeded(profile.options.workingDirectory)
        val targetProgramPath = convertFromWslPathIfNeeded(programPath)

        val args = buildMap {
          put("python", pythonPath)
          put("program", targetProgramPath)
          // Null or blank script parameters are left out; otherwise macros are expanded and the
          // string is split into a list of arguments.
          profile.options.scriptParameters?.takeIf { it.isNotBlank() }?.let { arguments ->
            val expandedArgs = ProgramParametersConfigurator.expandMacrosAndParseParameters(arguments)
            put("args", expandedArgs)
          }
          put("cwd", workingDir)
          put("stopOnEntry", profile.options.stopOnEntry)
          put("transport", transport)
          // The env key is added only when at least one variable is set.
          if (profile.options.envVariables.envs.isNotEmpty()) {
            put("env", profile.options.envVariables.envs)
          }
        }
        return LaunchRequestArguments(PythonDapAdapter, DapStartRequest.Launch, args)
      }
      is PythonDapAttachConfiguration -> {
        val args = buildMap {
          put("remoteAddress", profile.remoteAddress)
          put("remoteRoot", profile.remoteRoot)
          // Maps the project base path, which may be null, to the remote root.
          val pathMappings = arrayOf(mapOf(Pair("localRoot", project.basePath),
                                           Pair("remoteRoot", profile.remoteRoot)))
          put("pathMappings", pathMappings)
        }
        return LaunchRequestArguments(PythonDapAdapter, DapStartRequest.Attach, args)
      }
      else -> {
        throw IllegalArgumentException("Unsupported Run Configuration: $profile")
      }
    }
  }

  /**
   * For example, program "main.py" with working directory "/home/p" becomes "/home/p/main.py". An
   * absolute path is kept as is, and a relative path with no working directory stays relative.
   */
  private fun getProgramPath(project: Project, programPath: String?, workingDirectory: String?): Path {
    val expandedProgramPath = ProgramParametersUtil.expandPathAndMacros(programPath, null, project)

    val appFilePath = ScriptFileUtil.getLocalFilePath(expandedProgramPath)

    val applicationPath = Paths.get(appFilePath)
    return if (!applicationPath.isAbsolute && workingDirectory != null) {
      Paths.get(workingDirectory, appFilePath)
    }
    else {
      applicationPath
    }
  }

  private fun convertFromWslPathIfNeeded(path: String?): String? {
    // Non-WSL paths, including null, are returned unchanged.
    return if (isRunningOnWsl(path)) WslPath.parseWindowsUncPath(path)?.linuxPath else path
  }

  private fun isRunningOnWsl(path: String?): Boolean {
    return path != null && WslPath.isWslUncPath(path)
  }
}
