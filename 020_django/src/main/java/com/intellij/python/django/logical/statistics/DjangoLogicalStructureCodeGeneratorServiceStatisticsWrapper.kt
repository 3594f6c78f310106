/*
 * Decorates another code generator service so that each admin or serializer generation request is
 * first logged to usage statistics and then handed unchanged to the wrapped service. The invoke
 * type recorded comes from the wrapped service's class, and the action text is passed straight
 * through.
 */
package com.intellij.python.django.logical.statistics

import com.intellij.python.django.logical.codeGenerator.DjangoLogicalStructureCodeGeneratorService
import com.intellij.python.django.logical.codeGenerator.DjangoLogicalStructureTemplateCodeGeneratorService
import com.intellij.python.django.logical.models.DjangoModelLModel
import com.intellij.python.django.logical.statistics.DjangoLogicalStructureUsageCollector.CodeGenEntityType
import com.intellij.python.django.logical.statistics.DjangoLogicalStructureUsageCollector.CodeGenInvokeType

class DjangoLogicalStructureCodeGeneratorServiceStatisticsWrapper(private val service: DjangoLogicalStructureCodeGeneratorService)
  : DjangoLogicalStructureCodeGeneratorService {

  /**
   * Logging happens before delegation, so an event is recorded even if the generation itself then
   * fails.
   */
  override fun generateAdminForModel(djangoLModel: DjangoModelLModel): Unit {
    DjangoLogicalStructureUsageCollector
      .onCodeGenerationInvoked(CodeGenEntityType.ADMIN_FOR_MODEL, getInvokeType(service))

    service.generateAdminForModel(djangoLModel)
  }

  override fun generateSerializerForModel(djangoLModel: DjangoModelLModel): Unit {
    DjangoLogicalStructureUsageCollector
      .onCodeGenerationInvoked(CodeGenEntityType.SERIALIZER_FOR_MODEL, getInvokeType(service))

    service.generateSerializerForModel(djangoLModel)
  }

  // Any service other than the template-based one is treated as AI-driven
  private fun getInvokeType(service: DjangoLogicalStructureCodeGeneratorService): CodeGenInvokeType {
    if (service is DjangoLogicalStructureTemplateCodeGeneratorService) {
      return CodeGenInvokeType.WITH_TEMPLATE
    }
    return CodeGenInvokeType.WITH_AI
  }

  /**
   * Delegated so the wrapper shows the same label as the service it wraps.
   */
  override val actionText: String
    get() = service.actionText
}
