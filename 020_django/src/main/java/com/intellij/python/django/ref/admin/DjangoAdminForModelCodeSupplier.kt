/*
 * Wraps one Django model class so the generic code generator can add an admin class for it,
 * sending each step to DjangoAdminModelUtil: findPlace picks the target, generateCode builds the
 * decorated ModelAdmin subclass, and updateImports adds the needed imports.
 */
package com.intellij.python.django.ref.admin

import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.python.django.codeGen.DjangoCodeSupplier
import com.intellij.python.django.codeGen.DjangoResolvedPlace
import com.jetbrains.django.model.modelApi.DjangoModelClass
import com.jetbrains.python.psi.LanguageLevel
import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
internal class DjangoAdminForModelCodeSupplier(private val modelClass: DjangoModelClass) : DjangoCodeSupplier {
  override fun findPlace(): DjangoResolvedPlace? {
    return DjangoAdminModelUtil.findAdminFileForModel(modelClass)
  }

  override fun generateCode(languageLevel: LanguageLevel): PsiElement {
    return DjangoAdminModelUtil.generateAdminModelPsiForModel(modelClass)
  }

  /**
   * The newly inserted admin class is passed on as the anchor for the from-imports added for the
   * model and for django.contrib.admin.
   */
  override fun updateImports(psiFile: PsiFile, addedElement: PsiElement) {
    DjangoAdminModelUtil.updateImportsForAdminModel(psiFile, modelClass, addedElement)
  }
}
