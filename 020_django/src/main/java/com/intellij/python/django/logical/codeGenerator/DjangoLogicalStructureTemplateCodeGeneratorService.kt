/*
 * Generates Django admin or serializer code for a model class and applies it to the model's file.
 * Both public methods choose a code supplier and a localized progress title, then share
 * generateTemplate. generateTemplate anchors an action context on the class's identifying element
 * and builds the command under modal progress. It then runs the command interactively inside a
 * write command on the model's file.
 */
package com.intellij.python.django.logical.codeGenerator

import com.intellij.modcommand.ActionContext
import com.intellij.modcommand.ModCommandExecutor
import com.intellij.openapi.actionSystem.ex.ActionUtil
import com.intellij.openapi.command.WriteCommandAction
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.NlsSafe
import com.intellij.python.django.codeGen.DjangoCodeSupplier
import com.intellij.python.django.codeGen.DjangoModCommandFactory
import com.intellij.python.django.logical.models.DjangoModelLModel
import com.intellij.python.django.packages.restFramework.DjangoSerializerForModelCodeSupplier
import com.intellij.python.django.ref.admin.DjangoAdminForModelCodeSupplier
import com.jetbrains.django.ui.DjangoBundle

internal class DjangoLogicalStructureTemplateCodeGeneratorService(
  private val project: Project,
) : DjangoLogicalStructureCodeGeneratorService {
  override val actionText: String =
    DjangoBundle.message("django.presentation.empty.node.create.entity")

  private fun generateTemplate(
    djangoLModel: DjangoModelLModel,
    @NlsSafe progressTitle: String,
    codeSupplier: DjangoCodeSupplier,
  ) {
    val pyClass = djangoLModel.djangoModelClass.pyClass
    val context = ActionContext.from(null, pyClass.containingFile)
    // With no identifying element there is nothing to anchor the context on, so generation returns
    // before any progress or write action starts.
    val identifyingElement = pyClass.identifyingElement ?: return
    val modActionContext = context.withElement(identifyingElement)

    // The command is only built here, under modal progress and outside the write action. Only its
    // execution below changes the file.
    val modCommand = ActionUtil.underModalProgress(project, progressTitle) {
      DjangoModCommandFactory.create(modActionContext, pyClass, codeSupplier)
    }

    // The write command is scoped to the model's containing file, which is the file the action
    // context was created from.
    WriteCommandAction.writeCommandAction(project, pyClass.containingFile).run<Nothing> {
      ModCommandExecutor.getInstance().executeInteractively(modActionContext, modCommand, null)
    }
  }

  override fun generateAdminForModel(djangoLModel: DjangoModelLModel) {
    val codeSupplier = DjangoAdminForModelCodeSupplier(djangoLModel.djangoModelClass)
    val actionTitle = DjangoBundle.message("django.register.model.in.admin.intention.action")
    return generateTemplate(djangoLModel, actionTitle, codeSupplier)
  }

  override fun generateSerializerForModel(djangoLModel: DjangoModelLModel) {
    val codeSupplier = DjangoSerializerForModelCodeSupplier(djangoLModel.djangoModelClass)
    val actionTitle = DjangoBundle.message("django.create.serializer.for.model")
    return generateTemplate(djangoLModel, actionTitle, codeSupplier)
  }
}
