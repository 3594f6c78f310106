package com.intellij.pycharm.pro.customizationJupyter

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.projectRoots.impl.ProjectJdkImpl
import com.intellij.openapi.vfs.LocalFileSystem
import com.jetbrains.python.Result
import com.jetbrains.python.newProjectWizard.PyV3ProjectTypeSpecificSettings
import com.jetbrains.python.packaging.management.PythonPackageManager
import com.jetbrains.python.sdk.PythonSdkAdditionalData
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.nio.file.Files
import kotlin.io.path.isDirectory
import kotlin.io.path.readText

class PyJupyterCustomizationsTest {
  private val root = Files.createTempDirectory("sci-project")
  private val project = ProjectManager.getInstance().loadAndOpenProject(root.toString())

  @Test
  fun `the new notebook action creates a notebook file`() {
    val action = ActionManager.getInstance().getAction("PyNewMiscNotebookAction")!!
    action.actionPerformed(AnActionEvent(project))
    action.actionPerformed(AnActionEvent(project))
    assertTrue(root.resolve("notebook.ipynb").readText().contains("\"nbformat\": 4"))
    assertTrue(Files.exists(root.resolve("notebook1.ipynb")))
  }

  @Test
  fun `a scientific project gets its files and packages, and a failed install is its error`() {
    val settings = ExtensionPointName<PyV3ProjectTypeSpecificSettings>("Pythonid.pyV3ProjectTypeSettings").extensionList.single()
    val module = ModuleManager.getInstance(project).modules.single()
    val baseDir = LocalFileSystem.getInstance().findFileByNioFile(root)!!
    val sdk = ProjectJdkImpl("Python", "/usr/bin/python3", "Python 3.11.2")
    assertEquals(Result.success(Unit), runBlocking { settings.generateProject(module, baseDir, sdk) })
    assertTrue(root.resolve("data").isDirectory() && Files.exists(root.resolve("main.ipynb")))
    assertTrue(PythonPackageManager.forSdk(project, sdk).installedPackages.containsAll(listOf("jupyterlab", "pandas", "matplotlib")))
    val readOnly = ProjectJdkImpl("Python", "/usr/bin/python3", "Python 3.11.2").apply { sdkAdditionalData = PythonSdkAdditionalData("managed by the system") }
    val failure = runBlocking { settings.generateProject(module, baseDir, readOnly) }
    assertEquals("managed by the system", ((failure as Result.Failure).error).message)
  }
}
