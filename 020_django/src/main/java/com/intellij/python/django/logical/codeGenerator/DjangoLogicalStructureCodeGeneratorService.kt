/*
 * Declares the contract for generating Django admin or serializer code for a model. It also hands
 * callers the project's service, wrapped for statistics.
 */
package com.intellij.python.django.logical.codeGenerator

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.python.django.logical.models.DjangoModelLModel
import com.intellij.python.django.logical.statistics.DjangoLogicalStructureCodeGeneratorServiceStatisticsWrapper
import org.jetbrains.annotations.ApiStatus
import org.jetbrains.annotations.Nls

@ApiStatus.Internal
interface DjangoLogicalStructureCodeGeneratorService {
  @get:Nls
  val actionText: @Nls String

  fun generateAdminForModel(djangoLModel: DjangoModelLModel)
  fun generateSerializerForModel(djangoLModel: DjangoModelLModel)

  companion object {
    // Each call wraps the project-level service in a new statistics wrapper, so every caller of
    // getInstance goes through the wrapper and never reaches the implementation directly.
    fun getInstance(project: Project): DjangoLogicalStructureCodeGeneratorService =
      project.service<DjangoLogicalStructureCodeGeneratorService>().let {
        DjangoLogicalStructureCodeGeneratorServiceStatisticsWrapper(it)
      }
  }
}
