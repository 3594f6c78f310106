// Stands in for the host platform: creates a new misc file of a type in the project's directory, named after the type and numbered when taken.
package com.intellij.pycharm.community.ide.impl.miscProject.impl

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.pycharm.community.ide.impl.miscProject.MiscFileType
import java.nio.file.Path
import kotlin.io.path.exists
import kotlin.io.path.writeText

open class PyMiscFileAction(private val miscFileType: MiscFileType) : AnAction() {
  /** The file that the last run created. */
  var createdFile: Path? = null
    private set

  override fun actionPerformed(e: AnActionEvent) {
    val directory = Path.of(e.project?.basePath ?: return)
    val file = generateSequence(0) { it + 1 }
      .map { directory.resolve(miscFileType.fileName + (if (it == 0) "" else "$it") + "." + miscFileType.extension) }
      .first { !it.exists() }
    file.writeText(miscFileType.template)
    createdFile = file
  }
}
