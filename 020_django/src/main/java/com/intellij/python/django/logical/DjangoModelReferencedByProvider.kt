/*
 * Lists the Django models that refer to a given model, under a bundled group name with a
 * referenced-by icon. getElements builds a type evaluation context from the model's Python class,
 * asks for the referencing models, drops duplicates, and wraps each remaining model in a
 * DjangoModelLModel.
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

@Presentation(provider = DjangoModelReferencedByProvider.DjangoModelReferencedByPresentation::class)
class DjangoModelReferencedByProvider : ExternalElementsProvider<DjangoModelLModel, DjangoModelLModel> {
  override fun getElements(parent: DjangoModelLModel): List<DjangoModelLModel> {
    val context = TypeEvalContext.codeAnalysis(parent.djangoModelClass.pyClass.project, parent.djangoModelClass.pyClass.containingFile)
    // toSet removes repeats by equality and keeps first-seen order, so a result of A, B, A from
    // getReferencedByModels shows as A, B.
    return parent.djangoModelClass.getReferencedByModels(context).toSet().map { DjangoModelLModel(it)}
  }

  class DjangoModelReferencedByPresentation : LogicalContainerPresentationProvider<DjangoModelReferencedByProvider>() {
    override fun getName(t: DjangoModelReferencedByProvider?): String = DjangoBundle.message("django.presentation.model.relation.referenced.by.name")

    override fun getIcon(t: DjangoModelReferencedByProvider?): Icon = DjangoIcons.LogicalStructure.ReferencedBy
  }
}
