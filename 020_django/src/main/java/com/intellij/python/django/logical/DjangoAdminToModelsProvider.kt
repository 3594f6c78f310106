/*
 * Supplies the model nodes registered by a Django admin class as children of that admin's node in
 * the logical structure view. The nested presentation gives the group a bundled name and a table
 * icon. getElements builds a type evaluation context from the admin class's project and file, asks
 * the admin class for its registered models, and wraps each one in a DjangoModelLModel.
 */
package com.intellij.python.django.logical

import com.intellij.icons.AllIcons
import com.intellij.ide.presentation.Presentation
import com.intellij.ide.structureView.logical.ExternalElementsProvider
import com.intellij.ide.structureView.logical.model.LogicalContainerPresentationProvider
import com.intellij.python.django.logical.models.DjangoAdminLModel
import com.intellij.python.django.logical.models.DjangoModelLModel
import com.jetbrains.django.ui.DjangoBundle
import com.jetbrains.python.psi.types.TypeEvalContext
import javax.swing.Icon

@Presentation(provider = DjangoAdminToModelsProvider.AdminPresentation::class)
internal class DjangoAdminToModelsProvider : ExternalElementsProvider<DjangoAdminLModel, DjangoModelLModel> {
  override fun getElements(parent: DjangoAdminLModel): List<DjangoModelLModel> {
    val context = TypeEvalContext.codeAnalysis(
      parent.adminClass.adminClass.project,
      parent.adminClass.adminClass.containingFile
    )
    // Order and repeats come straight from getRegisteredModels, because no toSet step runs here as
    // it does in the model relation providers.
    return parent.adminClass.getRegisteredModels(context).map { DjangoModelLModel(it) }
  }

  internal class AdminPresentation : LogicalContainerPresentationProvider<DjangoAdminToModelsProvider>() {
    override fun getName(t: DjangoAdminToModelsProvider?): String = DjangoBundle.message("django.presentation.admin.to.models.name")

    override fun getIcon(t: DjangoAdminToModelsProvider?): Icon = AllIcons.Nodes.DataTables
  }
}
