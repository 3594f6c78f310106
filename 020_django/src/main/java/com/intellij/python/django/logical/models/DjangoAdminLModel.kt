/*
 * Presents a Django admin class as a navigable target in the logical structure view. Navigation
 * and validity come from the underlying class element. The nested provider supplies the node's
 * name, type label and admin icon.
 */
package com.intellij.python.django.logical.models

import com.intellij.ide.presentation.Presentation
import com.intellij.ide.presentation.PresentationProvider
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiTarget
import com.jetbrains.django.DjangoIcons
import com.jetbrains.django.model.modelApi.DjangoAdminClass
import com.jetbrains.django.ui.DjangoBundle
import javax.swing.Icon

@Presentation(provider = DjangoAdminLModel.AdminPresentationProvider::class)
data class DjangoAdminLModel(val adminClass: DjangoAdminClass) : PsiTarget {
  override fun getNavigationElement(): PsiElement = adminClass.adminClass.navigationElement
  override fun isValid(): Boolean = adminClass.adminClass.isValid

  internal class AdminPresentationProvider : PresentationProvider<DjangoAdminLModel>() {
    /**
     * When the class element has no name, an empty string is shown instead of null.
     */
    override fun getName(t: DjangoAdminLModel): String = t.adminClass.adminClass.name ?: ""
    override fun getTypeName(t: DjangoAdminLModel): String = DjangoBundle.message("django.presentation.modelAdmin.name")
    override fun getIcon(t: DjangoAdminLModel): Icon = DjangoIcons.LogicalStructure.ClassAdmin
  }
}
