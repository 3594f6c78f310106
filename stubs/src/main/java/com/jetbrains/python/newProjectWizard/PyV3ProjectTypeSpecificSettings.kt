// Stands in for the host platform: the project-type part of the new-project wizard, which generates the project.
package com.jetbrains.python.newProjectWizard

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.module.Module
import com.intellij.openapi.projectRoots.Sdk
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.python.Result
import com.jetbrains.python.errorProcessing.PyError

interface PyV3ProjectTypeSpecificSettings {
  suspend fun generateProject(module: Module, baseDir: VirtualFile, sdk: Sdk): Result<Unit, PyError>

  companion object {
    val EP_NAME: ExtensionPointName<PyV3ProjectTypeSpecificSettings> = ExtensionPointName("Pythonid.pyV3ProjectTypeSettings")
  }
}
