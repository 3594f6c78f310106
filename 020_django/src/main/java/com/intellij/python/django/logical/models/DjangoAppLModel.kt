/*
 * Presents a Django application as a target in the logical structure view. Navigation and validity
 * follow the application's root folder. The provider labels the node with the app's label, a
 * localized type name and a generic application icon.
 */
package com.intellij.python.django.logical.models

import com.intellij.icons.AllIcons
import com.intellij.ide.presentation.Presentation
import com.intellij.ide.structureView.logical.model.LogicalModelPresentationProvider
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiTarget
import com.jetbrains.django.model.applications.DjangoApplicationModel
import com.jetbrains.django.ui.DjangoBundle
import javax.swing.Icon

@Presentation(provider = DjangoAppLModel.DjangoApplicationModelPresentationProvider::class)
data class DjangoAppLModel(val app: DjangoApplicationModel) : PsiTarget {
  /**
   * Navigating the node opens the application's root folder rather than any class in it.
   */
  override fun getNavigationElement(): PsiElement = app.applicationRootFolder
  override fun isValid(): Boolean = app.applicationRootFolder.isValid

  internal class DjangoApplicationModelPresentationProvider : LogicalModelPresentationProvider<DjangoAppLModel>() {
    override fun getTypeName(model: DjangoAppLModel): String = DjangoBundle.message("django.presentation.applicationModel.name")
    /**
     * The icon does not depend on the model, so a null model still gets the application icon.
     */
    override fun getIcon(model: DjangoAppLModel?): Icon = AllIcons.RunConfigurations.Application
    override fun getName(model: DjangoAppLModel): String = model.app.label
  }
}
