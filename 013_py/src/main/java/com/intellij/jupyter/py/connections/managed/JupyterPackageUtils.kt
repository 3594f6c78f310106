/*
 * Picks the Python start option a managed Jupyter server should launch with and makes sure the
 * matching package is in the SDK. preparePackageToRun asks the SDK's package manager whether the
 * package is present and returns the option at once if it is. Otherwise it hands off to
 * installPackage, which rejects read-only SDKs, shows a notification and installs the package. It
 * then reports the outcome and elapsed time to the feature collector and announces completion.
 */
package com.intellij.jupyter.py.connections.managed

import com.intellij.jupyter.core.jupyter.connections.settings.config.JupyterManagedServerConfig
import com.intellij.jupyter.core.jupyter.connections.settings.config.JupyterPythonStartOption
import com.intellij.jupyter.core.jupyter.notification.JupyterNotification
import com.intellij.jupyter.py.connections.managed.server.exceptions.JupyterPySdkIsReadOnly
import com.intellij.jupyter.py.stat.JupyterPyFeaturesCollector
import com.intellij.jupyter.py.utils.JupyterPyBundle
import com.intellij.notification.NotificationType
import com.intellij.openapi.project.Project
import com.intellij.openapi.projectRoots.Sdk
import com.intellij.openapi.util.NlsSafe
import com.jetbrains.python.Result
import com.jetbrains.python.errorProcessing.PyError
import com.jetbrains.python.packaging.management.PythonPackageManager
import com.jetbrains.python.packaging.management.hasInstalledPackage
import com.jetbrains.python.packaging.management.installPackages
import com.jetbrains.python.sdk.isReadOnly
import com.jetbrains.python.sdk.readOnlyErrorMessage
import com.jetbrains.python.statistics.InterpreterTarget
import com.jetbrains.python.statistics.getExecutionType
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object JupyterPackageUtils {

  @NlsSafe
  const val NOTEBOOK_PACKAGE: String = "notebook"

  const val SETUP_TOOLS_PACKAGE: String = "setuptools"

  const val JUPYTER_LAB_PACKAGE: String = "jupyterlab"

  private const val IPYKERNEL_PACKAGE = "ipykernel"

  /**
   * A success from an early return means nothing was installed. An install failure comes back as a
   * failure Result, but a read-only SDK throws instead.
   */
  suspend fun preparePackageToRun(project: Project,
                                  sdk: Sdk,
                                  config: JupyterManagedServerConfig): Result<JupyterPythonStartOption, PyError> {
    val packageManager = PythonPackageManager.forSdk(project, sdk)

    return when (config.pythonStartOption) {
      JupyterPythonStartOption.IPYKERNEL -> {
        if (packageManager.hasInstalledPackage(IPYKERNEL_PACKAGE)) {
          return Result.success(JupyterPythonStartOption.IPYKERNEL)
        }

        installPackage(packageManager, IPYKERNEL_PACKAGE, JupyterPythonStartOption.IPYKERNEL)
      }
      JupyterPythonStartOption.JUPYTERLAB -> {
        if (packageManager.hasInstalledPackage(JUPYTER_LAB_PACKAGE)) {
          return Result.success(JupyterPythonStartOption.JUPYTERLAB)
        }

        installPackage(packageManager, JUPYTER_LAB_PACKAGE, JupyterPythonStartOption.JUPYTERLAB)
      }
      JupyterPythonStartOption.AUTO -> {
        // JupyterLab is chosen automatically only for local interpreters
        val isJupyterLabInstalled = packageManager.hasInstalledPackage(JUPYTER_LAB_PACKAGE)
        if (isJupyterLabInstalled && getExecutionType(packageManager.sdk) == InterpreterTarget.LOCAL) {
          return Result.success(JupyterPythonStartOption.JUPYTERLAB)
        }

        val isPyKernelInstalled = packageManager.hasInstalledPackage(IPYKERNEL_PACKAGE)
        if (isPyKernelInstalled) {
          return Result.success(JupyterPythonStartOption.IPYKERNEL)
        }

        installPackage(packageManager, IPYKERNEL_PACKAGE, JupyterPythonStartOption.IPYKERNEL)
      }
    }
  }

  private suspend fun installPackage(packageManager: PythonPackageManager,
                                     packageName: String,
                                     startOption: JupyterPythonStartOption
  ): Result<JupyterPythonStartOption, PyError> {
    val sdk = packageManager.sdk
    // This runs before any notification or timing, so a read-only SDK gets no started notice and
    // no statistics event.
    if (sdk.isReadOnly) {
      throw JupyterPySdkIsReadOnly(sdk.readOnlyErrorMessage, packageName)
    }

    notifyThatJupyterPackageIsDownloading(packageManager.project, packageName)

    // Both the success and failure branches measure from this wall-clock point, so the reported
    // duration covers the whole install call.
    val startInstall = System.currentTimeMillis()
    // mapSuccess swaps the install's success value for startOption, which tells callers which
    // option was prepared. The statistics event and the finished notification run only on success.
    val result = packageManager.installPackages(arrayOf(packageName)).mapSuccess {
      val durationMs = System.currentTimeMillis() - startInstall

      JupyterPyFeaturesCollector.packageInstallResult(true, sdk, durationMs, startOption)
      notifyThatJupyterPackageDownloadIsFinished(packageManager.project, packageName, durationMs.toDuration(DurationUnit.MILLISECONDS))

      startOption
    }

    // onFailure leaves the result unchanged. It only records the failed attempt with its elapsed
    // time, and no finished notification is shown.
    result.onFailure {
      JupyterPyFeaturesCollector.packageInstallResult(false, sdk, System.currentTimeMillis() - startInstall, startOption)
    }

    return result
  }

  /**
   * This is the same presence check preparePackageToRun uses, with no install and no check of
   * where the interpreter runs.
   */
  suspend fun checkIsJupyterLabInstalled(project: Project, sdk: Sdk): Boolean {
    val packageManager = PythonPackageManager.forSdk(project, sdk)
    return packageManager.hasInstalledPackage(JUPYTER_LAB_PACKAGE)
  }

  private fun notifyThatJupyterPackageIsDownloading(project: Project, packageName: String) {
    val message = JupyterPyBundle.message("jupyter.server.download.package.started", packageName)
    // The started message goes to both groups, while the finished one goes only to the Jupyter
    // group.
    listOf(JupyterNotification.JUPYTER_NOTIFICATION_GROUP, JupyterNotification.EVENT_LOG_NOTIFICATION_GROUP).forEach {
      it.createNotification(message, NotificationType.INFORMATION)
        .setDisplayId("download.notebook.package.started")
        .notify(project)
    }
  }

  private fun notifyThatJupyterPackageDownloadIsFinished(project: Project, packageName: String, duration: Duration) {
    // The duration is passed in whole seconds and truncated, so an install of 1500 ms is shown as
    // 1.
    val message = JupyterPyBundle.message("jupyter.server.download.package.finished", packageName, duration.inWholeSeconds)
    JupyterNotification.JUPYTER_NOTIFICATION_GROUP.createNotification(message, NotificationType.INFORMATION)
      .setDisplayId("download.notebook.package.finished")
      .notify(project)
  }
}
