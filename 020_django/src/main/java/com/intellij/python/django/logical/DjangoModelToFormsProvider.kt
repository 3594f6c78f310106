/*
 * Lists the Django model forms built on a model as children of that model's node. A nested
 * presentation gives the container a localized name and the list-files icon.
 */
package com.intellij.python.django.logical

import com.intellij.icons.AllIcons
import com.intellij.ide.presentation.Presentation
import com.intellij.ide.structureView.logical.ExternalElementsProvider
import com.intellij.ide.structureView.logical.model.LogicalContainerPresentationProvider
import com.intellij.python.django.form.DjangoFormClass
import com.intellij.python.django.logical.models.DjangoFormLModel
import com.intellij.python.django.logical.models.DjangoModelLModel
import com.jetbrains.django.ui.DjangoBundle
import javax.swing.Icon

@Presentation(provider = DjangoModelToFormsProvider.FormsPresentation::class)
internal class DjangoModelToFormsProvider : ExternalElementsProvider<DjangoModelLModel, DjangoFormLModel> {
  /**
   * The container shows only when the lookup finds at least one model form, so unlike the admin
   * and serializer providers it never shows an empty generation placeholder; getElements repeats
   * the same lookup.
   */
  override fun isApplicable(parent: DjangoModelLModel): Boolean {
    return DjangoFormClass.findDjangoModelFormsByModelClass(parent.djangoModelClass).isNotEmpty()
  }

  override fun getElements(parent: DjangoModelLModel): List<DjangoFormLModel> {
    return DjangoFormClass.findDjangoModelFormsByModelClass(parent.djangoModelClass).map { DjangoFormLModel(it) }
  }

  internal class FormsPresentation : LogicalContainerPresentationProvider<DjangoModelToFormsProvider>() {
    override fun getName(t: DjangoModelToFormsProvider?): String {
      return DjangoBundle.message("django.presentation.model.to.forms.name")
    }

    override fun getIcon(t: DjangoModelToFormsProvider?): Icon {
      return AllIcons.Actions.ListFiles
    }
  }
}
