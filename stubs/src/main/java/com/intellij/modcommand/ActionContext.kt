// Stands in for the host platform: where a mod-command action is invoked: the project, the file and the element at the caret.
package com.intellij.modcommand

import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile

class ActionContext private constructor(val project: Project, val file: PsiFile, val element: PsiElement?) {
  fun withElement(element: PsiElement): ActionContext = ActionContext(project, file, element)

  companion object {
    /** The editor is not kept: nothing here reads it. */
    @JvmStatic
    fun from(editor: Any?, file: PsiFile): ActionContext = ActionContext(file.project, file, null)
  }
}
