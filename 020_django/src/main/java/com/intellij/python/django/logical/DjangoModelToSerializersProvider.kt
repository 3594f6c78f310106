/*
 * Adds a serializers container under a Django model node, available only when the Django module's
 * Python SDK has djangorestframework installed. Its children are one node per model serializer
 * found for the model, or, when there are none, a single placeholder whose action asks the code
 * generator service to create a serializer. A nested presentation supplies the container's
 * localized name and serializer icon.
 */
package com.intellij.python.django.logical

import com.intellij.ide.presentation.Presentation
import com.intellij.ide.structureView.logical.ExternalElementsProvider
import com.intellij.ide.structureView.logical.model.LogicalContainerPresentationProvider
import com.intellij.openapi.project.Project
import com.intellij.python.django.logical.codeGenerator.DjangoLogicalStructureCodeGeneratorService
import com.intellij.python.django.logical.models.DjangoEmptyNodeWithCodeGenerationLModel
import com.intellij.python.django.logical.models.DjangoModelLModel
import com.intellij.python.django.logical.models.DjangoSerializerLModel
import com.intellij.python.django.packages.restFramework.DjangoSerializerClass
import com.intellij.python.django.util.DjangoUtil
import com.jetbrains.django.DjangoIcons
import com.jetbrains.django.ui.DjangoBundle
import com.jetbrains.python.packaging.management.PythonPackageManager
import com.jetbrains.python.packaging.management.hasInstalledPackageSnapshot
import com.jetbrains.python.sdk.getPythonSdk
import javax.swing.Icon

@Presentation(provider = DjangoModelToSerializersProvider.SerializersPresentation::class)
internal class DjangoModelToSerializersProvider : ExternalElementsProvider<DjangoModelLModel, Any> {
  override fun isApplicable(parent: DjangoModelLModel): Boolean {
    val project = parent.djangoModelClass.pyClass.project
    // If there is no Django module or no SDK for it, the provider is reported as not applicable
    // instead of throwing.
    val manageFile = DjangoUtil.getDjangoModule(project) ?: return false
    val sdk = manageFile.getPythonSdk() ?: return false
    val pythonPackageManager = PythonPackageManager.forSdk(project, sdk)
    return pythonPackageManager.hasInstalledPackageSnapshot("djangorestframework")
  }

  override fun getElements(parent: DjangoModelLModel): List<Any> {
    val project = parent.djangoModelClass.pyClass.project
    val listOfSerializers = DjangoSerializerClass.findDjangoModelSerializersByModelClass(parent.djangoModelClass).map { DjangoSerializerLModel(it) }
    // ifEmpty returns the found serializers as they are, and the placeholder is built only when
    // the lookup returns nothing; its callback captures the project and model node so generation
    // can run later from the tree.
    return listOfSerializers.ifEmpty {
      listOf(DjangoEmptyNodeWithCodeGenerationLModel(parent.djangoModelClass.pyClass.project) {
        generateSerializer(project, parent)
      })
    }
  }

  /**
   * Delegates to the project-level code generator service, which is looked up when the placeholder
   * action runs, not when the node is built.
   */
  private fun generateSerializer(project: Project, djangoModelLModel: DjangoModelLModel) {
    DjangoLogicalStructureCodeGeneratorService.getInstance(project).generateSerializerForModel(djangoModelLModel)
  }

  internal class SerializersPresentation : LogicalContainerPresentationProvider<DjangoModelToSerializersProvider>() {
    override fun getName(t: DjangoModelToSerializersProvider?): String {
      return DjangoBundle.message("django.presentation.model.to.serializers.name")
    }

    override fun getIcon(t: DjangoModelToSerializersProvider?): Icon {
      return DjangoIcons.LogicalStructure.Serializer

    }

  }
}
