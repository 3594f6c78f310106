/*
 * Supplies the children shown under a Django model node: one admin node per admin class found for
 * that model, or, when there are none, a single placeholder whose action asks the code generator
 * service to create an admin. The annotation ties the provider to a nested presentation that gives
 * the container its localized name and icon.
 */
package com.intellij.python.django.logical

import com.intellij.icons.AllIcons
import com.intellij.ide.presentation.Presentation
import com.intellij.ide.structureView.logical.ExternalElementsProvider
import com.intellij.ide.structureView.logical.model.LogicalContainerPresentationProvider
import com.intellij.openapi.project.Project
import com.intellij.python.django.logical.codeGenerator.DjangoLogicalStructureCodeGeneratorService
import com.intellij.python.django.logical.models.DjangoAdminLModel
import com.intellij.python.django.logical.models.DjangoEmptyNodeWithCodeGenerationLModel
import com.intellij.python.django.logical.models.DjangoModelLModel
import com.jetbrains.django.model.modelApi.DjangoAdminClass
import com.jetbrains.django.ui.DjangoBundle
import com.jetbrains.python.psi.types.TypeEvalContext
import javax.swing.Icon

@Presentation(provider = DjangoModelToAdminProvider.ModelsPresentation::class)
internal class DjangoModelToAdminProvider : ExternalElementsProvider<DjangoModelLModel, Any> {
  override fun getElements(parent: DjangoModelLModel): List<Any> {
    val pyClass = parent.djangoModelClass.pyClass
    val project = pyClass.project
    // Builds a code-analysis type context for the model's own file and passes it to the admin
    // lookup below.
    val context = TypeEvalContext.codeAnalysis(project, pyClass.containingFile)

    val adminsModels = DjangoAdminClass.findForModel(parent.djangoModelClass, context).map { DjangoAdminLModel(it) }
    // ifEmpty returns the found admins unchanged, and the lambda runs only when the lookup finds
    // nothing, so the generation placeholder never sits beside real admins.
    return adminsModels.ifEmpty {
      listOf(
        DjangoEmptyNodeWithCodeGenerationLModel(project) {
          generateAdmin(project, parent)
        })
    }
  }

  private fun generateAdmin(project: Project, djangoModelLModel: DjangoModelLModel) {
    DjangoLogicalStructureCodeGeneratorService.getInstance(project).generateAdminForModel(djangoModelLModel)
  }


  internal class ModelsPresentation : LogicalContainerPresentationProvider<DjangoModelToAdminProvider>() {
    override fun getName(t: DjangoModelToAdminProvider?): String {
      return DjangoBundle.message("django.presentation.model.to.admin.name")
    }

    override fun getIcon(t: DjangoModelToAdminProvider?): Icon {
      return AllIcons.Vcs.Author
    }
  }
}
