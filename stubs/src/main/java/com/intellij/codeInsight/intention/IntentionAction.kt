// Stands in for the host platform: an intention or quick fix offered with Alt+Enter, a delegate to one, and its priority.
package com.intellij.codeInsight.intention

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile

interface IntentionAction {
  val text: String

  fun invoke(project: Project, editor: Editor?, file: PsiFile)
}

interface IntentionActionDelegate {
  val delegate: IntentionAction

  companion object {
    /** The action under any number of delegates. */
    @JvmStatic
    fun unwrap(action: IntentionAction): IntentionAction = generateSequence(action) { (it as? IntentionActionDelegate)?.delegate }.last()
  }
}

interface PriorityAction {
  enum class Priority { TOP, HIGH, NORMAL, LOW, BOTTOM }

  val priority: Priority
}

interface CustomizableIntentionAction : IntentionAction {
  val isShowIcon: Boolean
  val isSelectable: Boolean
  val isShowSubmenu: Boolean
  val tooltipText: String?
}
