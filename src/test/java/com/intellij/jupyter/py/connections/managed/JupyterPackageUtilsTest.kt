package com.intellij.jupyter.py.connections.managed

import com.intellij.internal.statistic.eventLog.FeatureUsageLogger
import com.intellij.jupyter.NotebookProject
import com.intellij.jupyter.core.jupyter.connections.settings.config.JupyterManagedServerConfig
import com.intellij.jupyter.core.jupyter.connections.settings.config.JupyterPythonStartOption
import com.intellij.jupyter.core.jupyter.connections.settings.config.JupyterPythonStartOption.AUTO
import com.intellij.jupyter.core.jupyter.connections.settings.config.JupyterPythonStartOption.IPYKERNEL
import com.intellij.jupyter.core.jupyter.connections.settings.config.JupyterPythonStartOption.JUPYTERLAB
import com.intellij.jupyter.py.connections.managed.server.exceptions.JupyterPySdkIsReadOnly
import com.jetbrains.python.Result
import com.jetbrains.python.packaging.management.PythonPackageManager
import com.jetbrains.python.sdk.PythonSdkAdditionalData
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class JupyterPackageUtilsTest {
  private val notebooks = NotebookProject("/usr/bin/python3")
  private val packages = PythonPackageManager.forSdk(notebooks.project, notebooks.sdk!!).installedPackages

  private fun prepare(option: JupyterPythonStartOption) =
    runBlocking { JupyterPackageUtils.preparePackageToRun(notebooks.project, notebooks.sdk!!, JupyterManagedServerConfig(pythonStartOption = option)) }

  @Test
  fun `a present package starts at once and a missing one is installed, AUTO installing only ipykernel`() {
    packages += "ipykernel"
    val logged = FeatureUsageLogger.events.size
    assertEquals(Result.success(IPYKERNEL), prepare(IPYKERNEL))
    assertEquals(logged, FeatureUsageLogger.events.size)

    packages.clear()
    assertEquals(Result.success(IPYKERNEL), prepare(AUTO))
    assertEquals(setOf("ipykernel"), packages)
    assertEquals("IPYKERNEL", FeatureUsageLogger.events.last { it.eventId == "jupyter.package.install" }.data["server"])

    assertEquals(Result.success(JUPYTERLAB), prepare(JUPYTERLAB))
    assertEquals(Result.success(JUPYTERLAB), prepare(AUTO))
    assertEquals(setOf("ipykernel", "jupyterlab"), packages)
  }

  @Test
  fun `a read-only interpreter gets the read-only error instead of an install`() {
    notebooks.sdk!!.sdkAdditionalData = PythonSdkAdditionalData("The interpreter is read-only")

    val error = assertThrows<JupyterPySdkIsReadOnly> { prepare(IPYKERNEL) }

    assertEquals("The interpreter is read-only", error.message)
    assertEquals("ipykernel", error.packageName)
    assertEquals(emptySet<String>(), packages)
  }
}
