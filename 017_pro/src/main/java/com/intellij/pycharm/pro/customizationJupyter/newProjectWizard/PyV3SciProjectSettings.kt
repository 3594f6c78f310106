/*
 * Settings for a scientific project type: generateProject first has the form write the scientific
 * files, then installs jupyterlab, pandas and matplotlib into the chosen SDK and returns the
 * result of that install.
 */
package com.intellij.pycharm.pro.customizationJupyter.newProjectWizard

import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project
import com.intellij.openapi.projectRoots.Sdk
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.pycharm.pro.customizationJupyter.SciProjectSettingsForm
import com.jetbrains.python.Result
import com.jetbrains.python.errorProcessing.PyError
import com.jetbrains.python.newProjectWizard.PyV3ProjectTypeSpecificSettings
import com.jetbrains.python.packaging.management.PythonPackageManager
import com.jetbrains.python.packaging.management.installPackages
import kotlinx.coroutines.coroutineScope

class PyV3SciProjectSettings(val sciProjectForm: SciProjectSettingsForm = SciProjectSettingsForm("data", true)) : PyV3ProjectTypeSpecificSettings {

  override suspend fun generateProject(module: Module, baseDir: VirtualFile, sdk: Sdk): Result<Unit, PyError> = coroutineScope {
    sciProjectForm.generateSciFiles(module, baseDir, null)

    // As the last expression in coroutineScope, the install result becomes generateProject's
    // return value; no result from generateSciFiles is checked.
    installPackagesForJupyter(module.project, sdk)
  }

  companion object {
    private val jupyterPackages: Array<String> = arrayOf("jupyterlab", "pandas", "matplotlib")

    internal suspend fun installPackagesForJupyter(project: Project, sdk: Sdk): Result<Unit, PyError> {
      val manager = PythonPackageManager.forSdk(project, sdk)
      // mapSuccess drops the package manager's success value, so a success yields only Unit.
      return manager.installPackages(*jupyterPackages).mapSuccess { }
    }
  }
}
