/*
 * Lists the admin classes of a Django app as children of the app node. The nested presentation
 * labels the group with a bundled name and an author icon. The type evaluation context comes from
 * the app's navigation element, so that element's project and containing file must be reachable.
 */
package com.intellij.python.django.logical

import com.intellij.icons.AllIcons
import com.intellij.ide.presentation.Presentation
import com.intellij.ide.structureView.logical.ExternalElementsProvider
import com.intellij.ide.structureView.logical.model.LogicalContainerPresentationProvider
import com.intellij.python.django.logical.models.DjangoAdminLModel
import com.intellij.python.django.logical.models.DjangoAppLModel
import com.jetbrains.django.ui.DjangoBundle
import com.jetbrains.python.psi.types.TypeEvalContext
import javax.swing.Icon

@Presentation(provider = DjangoAppToAdminsProvider.AppModelsPresentation::class)
class DjangoAppToAdminsProvider : ExternalElementsProvider<DjangoAppLModel, DjangoAdminLModel> {
  override fun getElements(parent: DjangoAppLModel): List<DjangoAdminLModel> {
    val context = TypeEvalContext.codeAnalysis(parent.navigationElement.project, parent.navigationElement.containingFile)
    // Each admin class is wrapped in a DjangoAdminLModel, which DjangoAdminToModelsProvider can
    // expand further into registered models.
    return parent.app.getAdminClasses(context).map { DjangoAdminLModel(it) }
  }

  class AppModelsPresentation : LogicalContainerPresentationProvider<DjangoAppToAdminsProvider>() {
    override fun getName(t: DjangoAppToAdminsProvider?): String = DjangoBundle.message("django.presentation.app.to.admins.name")

    override fun getIcon(t: DjangoAppToAdminsProvider?): Icon = AllIcons.Vcs.Author
  }
}
