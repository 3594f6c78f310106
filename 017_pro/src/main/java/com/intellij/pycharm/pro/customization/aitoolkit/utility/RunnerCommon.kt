package com.intellij.pycharm.pro.customization.aitoolkit.utility

import com.intellij.execution.configurations.RunProfile
import com.intellij.pycharm.pro.customization.aitoolkit.services.Requirements
import com.jetbrains.python.run.PythonRunConfiguration
import com.jetbrains.python.sdk.PythonSdkUtil

object RunnerCommon {

  /**
   * Checks if the given composition of executor, profile is supported.
   *
   * Composition is supported if:
   * * the executor is one of [supportedExecutors] and the profile is a PyCharm Python run configuration.
   * * Python SDK on version corresponding to [Requirements.minimumPythonVersion].
   * * The SDK is not remote.
   *
   * @param executorId Id of the executor in question.
   * @param profile Run configuration in question.
   * @param supportedExecutors All executors supported for injection.
   * @return True if composition is supported.
   */
  fun isSupportedExecutor(
    executorId: String,
    profile: RunProfile,
    supportedExecutors: Set<String>,
  ): Boolean {
    // Executors outside the set and non-Python profiles are rejected before any SDK lookup.
    if (executorId !in supportedExecutors) return false

    val pythonRunConfig = profile as? PythonRunConfiguration ?: return false
    val sdk = pythonRunConfig.sdk ?: return false

    // A missing or unparsable version string counts as unsupported rather than failing.
    val sdkVersion = PythonVersion.parse(sdk.versionString ?: return false) ?: return false
    // Remote SDKs are rejected even when their version meets the minimum.
    return sdkVersion >= Requirements.minimumPythonVersion && !PythonSdkUtil.isRemote(sdk)
  }
}
