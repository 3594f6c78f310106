/*
 * Supplies an intention that registers a Django model in the admin. It is offered only when the
 * project has a Django facet and the caret element is the identifier naming a class that type
 * evaluation accepts as a model. perform repeats the identifier and parent test to obtain the
 * model class, wraps it in DjangoAdminForModelCodeSupplier, and lets DjangoModCommandFactory build
 * the ModCommand that places the admin class and updates imports.
 */
package com.intellij.python.django.ref.admin

import com.intellij.codeInspection.util.IntentionFamilyName
import com.intellij.modcommand.ActionContext
import com.intellij.modcommand.ModCommand
import com.intellij.modcommand.Presentation
import com.intellij.modcommand.PsiBasedModCommandAction
import com.intellij.psi.PsiElement
import com.intellij.psi.util.elementType
import com.intellij.python.django.codeGen.DjangoModCommandFactory
import com.jetbrains.django.facet.DjangoFacet
import com.jetbrains.django.model.modelApi.DjangoModelClass
import com.jetbrains.django.ui.DjangoBundle
import com.jetbrains.python.PyTokenTypes
import com.jetbrains.python.psi.PyClass
import com.jetbrains.python.psi.types.TypeEvalContext

/**
 * Offers to register a Django model in the admin when the caret is on the name identifier of the
 * model class.
 */
class DjangoAdminRegisterIntentionAction : PsiBasedModCommandAction<PsiElement>(PsiElement::class.java) {

  override fun getPresentation(
    context: ActionContext,
    element: PsiElement,
  ): Presentation? {
    // Returning null hides the intention entirely, and the cheap facet check runs before any type
    // evaluation.
    if (!DjangoFacet.isPresent(element)) {
      return null
    }
    if (!isModelClassIdentifier(element)) {
      return null
    }
    // Once both checks pass, the default presentation built from the family name is used.
    return super.getPresentation(context, element)
  }

  override fun getFamilyName(): @IntentionFamilyName String {
    return DjangoBundle.message("django.register.model.in.admin.intention.action")
  }

  override fun perform(
    context: ActionContext,
    element: PsiElement,
  ): ModCommand {
    // If the element no longer resolves to a model class, a no-op command is returned instead of
    // failing.
    val modelClass = getModelClass(element) ?: return ModCommand.nop()
    val codeSupplier = DjangoAdminForModelCodeSupplier(modelClass)
    return DjangoModCommandFactory.create(context, element, codeSupplier)
  }

  private fun isModelClassIdentifier(element: PsiElement): Boolean {
    // Only leaf identifier tokens pass, so carets on keywords, whitespace or composite elements
    // are rejected.
    if (element.elementType != PyTokenTypes.IDENTIFIER) {
      return false
    }
    // Only the class name, i.e. an identifier whose direct parent is the model class, enables the
    // action.
    val modelClass: PyClass = element.parent as? PyClass ?: return false
    val context = TypeEvalContext.codeAnalysis(element.project, element.containingFile)
    return DjangoModelClass.isModelClass(modelClass, context)
  }

  /**
   * Applies the same identifier and parent test as isModelClassIdentifier, but returns the model
   * wrapper from createIfModel, or null when the class is not a model.
   */
  private fun getModelClass(psiElement: PsiElement): DjangoModelClass? {
    if (psiElement.elementType != PyTokenTypes.IDENTIFIER) {
      return null
    }
    val pc = psiElement.parent as? PyClass ?: return null
    val context = TypeEvalContext.codeAnalysis(psiElement.project, psiElement.containingFile)
    return DjangoModelClass.createIfModel(pc, context)
  }
}
