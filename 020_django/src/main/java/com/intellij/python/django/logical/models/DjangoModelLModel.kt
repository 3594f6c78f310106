/*
 * Presents a Django model class as a target in the logical structure view. This is also the type
 * the code generator service takes to produce admin or serializer code. Navigation and validity
 * delegate to the model's Python class, and the provider supplies name, type label and icon.
 */
package com.intellij.python.django.logical.models

import com.intellij.ide.presentation.Presentation
import com.intellij.ide.presentation.PresentationProvider
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiTarget
import com.jetbrains.django.DjangoIcons
import com.jetbrains.django.model.modelApi.DjangoModelClass
import com.jetbrains.django.ui.DjangoBundle
import org.jetbrains.annotations.ApiStatus
import javax.swing.Icon

@Presentation(provider = DjangoModelLModel.ModelPresentationProvider::class)
@ApiStatus.Internal
data class DjangoModelLModel(val djangoModelClass: DjangoModelClass) : PsiTarget {
  override fun getNavigationElement(): PsiElement = djangoModelClass.pyClass.navigationElement
  override fun isValid(): Boolean = djangoModelClass.pyClass.isValid

  internal class ModelPresentationProvider : PresentationProvider<DjangoModelLModel>() {
    /**
     * A model class with no name is shown with an empty string rather than null.
     */
    override fun getName(t: DjangoModelLModel): String = t.djangoModelClass.pyClass.name ?: ""
    override fun getTypeName(t: DjangoModelLModel): String = DjangoBundle.message("django.presentation.model.name")
    override fun getIcon(t: DjangoModelLModel): Icon = DjangoIcons.LogicalStructure.ModelClass
  }
}
