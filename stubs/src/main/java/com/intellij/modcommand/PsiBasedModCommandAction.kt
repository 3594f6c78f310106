// Stands in for the host platform: an intention that acts on the element at the caret when it is of the given class.
package com.intellij.modcommand

import com.intellij.psi.PsiElement

class Presentation private constructor(val name: String) {
  companion object {
    @JvmStatic
    fun of(name: String): Presentation = Presentation(name)
  }
}

abstract class PsiBasedModCommandAction<E : PsiElement>(private val elementClass: Class<E>) {
  abstract fun getFamilyName(): String

  protected open fun getPresentation(context: ActionContext, element: E): Presentation? = Presentation.of(getFamilyName())

  protected abstract fun perform(context: ActionContext, element: E): ModCommand

  /** Null when the action is not offered at the context's element. */
  fun getPresentation(context: ActionContext): Presentation? = element(context)?.let { getPresentation(context, it) }

  fun perform(context: ActionContext): ModCommand = element(context)?.let { perform(context, it) } ?: ModCommand.nop()

  private fun element(context: ActionContext): E? = context.element?.takeIf { elementClass.isInstance(it) }?.let { elementClass.cast(it) }
}
