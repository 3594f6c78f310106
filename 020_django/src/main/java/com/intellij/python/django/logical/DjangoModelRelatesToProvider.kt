/*
 * Lists the models a given Django model relates to, the opposite direction of
 * DjangoModelReferencedByProvider, under a bundled name with a relates-to icon. The type
 * evaluation context is built from the model's Python class project and file before the related
 * models are collected, deduplicated and wrapped.
 */
package com.intellij.python.django.logical

import com.intellij.ide.presentation.Presentation
import com.intellij.ide.structureView.logical.ExternalElementsProvider
import com.intellij.ide.structureView.logical.model.LogicalContainerPresentationProvider
import com.intellij.python.django.logical.models.DjangoModelLModel
import com.jetbrains.django.DjangoIcons
import com.jetbrains.django.ui.DjangoBundle
import com.jetbrains.python.psi.types.TypeEvalContext
import javax.swing.Icon

@Presentation(provider = DjangoModelRelatesToProvider.DjangoModelRelatesToPresentation::class)
internal class DjangoModelRelatesToProvider : ExternalElementsProvider<DjangoModelLModel, DjangoModelLModel> {
  override fun getElements(parent: DjangoModelLModel): List<DjangoModelLModel> {
    val context = TypeEvalContext.codeAnalysis(parent.djangoModelClass.pyClass.project, parent.djangoModelClass.pyClass.containingFile)
    // Deduplication matters when getRelatesToModels returns the same model more than once: A, B, A
    // becomes A, B, with first-seen order kept.
    return parent.djangoModelClass.getRelatesToModels(context).toSet().map { DjangoModelLModel(it) }
  }

  class DjangoModelRelatesToPresentation : LogicalContainerPresentationProvider<DjangoModelRelatesToProvider>() {
    override fun getName(t: DjangoModelRelatesToProvider?): String? = DjangoBundle.message("django.presentation.model.relation.relates.to.name")

    override fun getIcon(t: DjangoModelRelatesToProvider?): Icon? = DjangoIcons.LogicalStructure.RelatesTo
  }
}
