package com.intellij.pycharm.pro.customizationJupyter

import com.intellij.openapi.module.Module
import com.intellij.openapi.vfs.VirtualFile
import java.nio.file.Path
import kotlin.io.path.createDirectories
import kotlin.io.path.exists
import kotlin.io.path.writeText

/** The scientific project's files: a data directory (when [createDataDirectory]) and a starting notebook. */
class SciProjectSettingsForm(val dataDirectoryName: String, val createDataDirectory: Boolean) {
  fun generateSciFiles(module: Module, baseDir: VirtualFile, template: String?) {
    val root = Path.of(baseDir.path)
    if (createDataDirectory) root.resolve(dataDirectoryName).createDirectories()
    val notebook = root.resolve("main.ipynb")
    if (!notebook.exists()) notebook.writeText(template ?: MiscNotebookFileType().template)
  }
}
