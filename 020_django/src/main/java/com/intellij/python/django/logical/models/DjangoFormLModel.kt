/*
 * Presents a Django form class as an internal target in the logical structure view. Navigation and
 * validity come from the form's Python class. The nested provider names the node after that class
 * and adds a form type label and icon.
 */
package com.intellij.python.django.logical.models

import com.intellij.ide.presentation.Presentation
import com.intellij.ide.presentation.PresentationProvider
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiTarget
import com.intellij.python.django.form.DjangoFormClass
import com.jetbrains.django.DjangoIcons
import com.jetbrains.django.ui.DjangoBundle
import javax.swing.Icon

@Presentation(provider = DjangoFormLModel.FormPresentationProvider::class)
internal data class DjangoFormLModel(val formClass: DjangoFormClass) : PsiTarget {
  override fun getNavigationElement(): PsiElement = formClass.pyClass.navigationElement
  override fun isValid(): Boolean = formClass.pyClass.isValid

  internal class FormPresentationProvider : PresentationProvider<DjangoFormLModel>() {
    /**
     * An unnamed class gives an empty name instead of null.
     */
    override fun getName(t: DjangoFormLModel): String = t.formClass.pyClass.name ?: ""
    override fun getTypeName(t: DjangoFormLModel): String = DjangoBundle.message("django.presentation.form.name")
    override fun getIcon(t: DjangoFormLModel): Icon = DjangoIcons.LogicalStructure.ClassForm
  }
}
