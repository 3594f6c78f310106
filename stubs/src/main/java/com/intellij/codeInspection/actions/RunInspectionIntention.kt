// Stands in for the host platform: the intention that runs an inspection over a scope; no inspection runs here.
package com.intellij.codeInspection.actions

import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile

open class RunInspectionIntention(override val text: String) : IntentionAction {
  override fun invoke(project: Project, editor: Editor?, file: PsiFile) {}
}
