/*
 * Lists the model classes of a Django app under the app node, grouped with a bundled name and a
 * table icon. getElements derives a type evaluation context from the app's navigation element,
 * asks the app for its model classes, and wraps each one in a DjangoModelLModel, which the
 * relates-to and referenced-by providers can expand.
 */
package com.intellij.python.django.logical

import com.intellij.icons.AllIcons
import com.intellij.ide.presentation.Presentation
import com.intellij.ide.structureView.logical.ExternalElementsProvider
import com.intellij.ide.structureView.logical.model.LogicalContainerPresentationProvider
import com.intellij.python.django.logical.models.DjangoAppLModel
import com.intellij.python.django.logical.models.DjangoModelLModel
import com.jetbrains.django.ui.DjangoBundle
import com.jetbrains.python.psi.types.TypeEvalContext
import javax.swing.Icon

@Presentation(provider = DjangoAppToModelsProvider.AppModelsPresentation::class)
class DjangoAppToModelsProvider : ExternalElementsProvider<DjangoAppLModel, DjangoModelLModel> {
  override fun getElements(parent: DjangoAppLModel): List<DjangoModelLModel> {
    val context = TypeEvalContext.codeAnalysis(parent.navigationElement.project, parent.navigationElement.containingFile)
    // No deduplication happens here, so any repeats returned by getModelClasses appear as repeated
    // nodes.
    return parent.app.getModelClasses(context).map { DjangoModelLModel(it) }
  }

  class AppModelsPresentation : LogicalContainerPresentationProvider<DjangoAppToModelsProvider>() {
    override fun getName(t: DjangoAppToModelsProvider?): String = DjangoBundle.message("django.presentation.app.to.models.name")

    override fun getIcon(t: DjangoAppToModelsProvider?): Icon = AllIcons.Nodes.DataTables
  }
}
