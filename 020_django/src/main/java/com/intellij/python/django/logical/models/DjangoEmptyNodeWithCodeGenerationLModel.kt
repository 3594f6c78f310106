/*
 * Models a placeholder node for a missing entity that carries a callback for code generation. Its
 * provider renders three fragments: a grey "not found" message, a grey space, and link-styled
 * action text taken from the code generator service. handleClick invokes the callback only when
 * that link fragment is clicked.
 */
package com.intellij.python.django.logical.models

import com.intellij.ide.structureView.logical.model.LogicalModelPresentationProvider
import com.intellij.ide.util.treeView.PresentableNodeDescriptor
import com.intellij.ide.util.treeView.PresentableNodeDescriptor.ColoredFragment
import com.intellij.openapi.project.Project
import com.intellij.python.django.logical.codeGenerator.DjangoLogicalStructureCodeGeneratorService
import com.intellij.ui.SimpleTextAttributes
import com.jetbrains.django.ui.DjangoBundle
import java.util.concurrent.CompletableFuture

class DjangoEmptyNodeWithCodeGenerationLModel(
  private val project: Project,
  private val onGenerateCodeClicked: () -> Unit,
) {
  class GenerateCodeNodePresentation : LogicalModelPresentationProvider<DjangoEmptyNodeWithCodeGenerationLModel>() {
    override fun getColoredText(t: DjangoEmptyNodeWithCodeGenerationLModel): MutableList<PresentableNodeDescriptor.ColoredFragment> {
      val result = mutableListOf<PresentableNodeDescriptor.ColoredFragment>()
      // The link text comes from the service's actionText, read through the statistics wrapper
      // returned by getInstance.
      val codeGenerator = DjangoLogicalStructureCodeGeneratorService.getInstance(t.project)

      result.add(
        ColoredFragment(
          DjangoBundle.message("django.presentation.empty.node.not.found"),
          SimpleTextAttributes.GRAY_ATTRIBUTES
        )
      )
      result.add(ColoredFragment(" ", SimpleTextAttributes.GRAY_ATTRIBUTES))
      result.add(
        ColoredFragment(
          codeGenerator.actionText,
          SimpleTextAttributes.LINK_ATTRIBUTES
        )
      )

      return result
    }

    /**
     * Fragment indexes follow the order of the additions in getColoredText: 0 is the message, 1
     * the space and 2 the link. Reordering those additions means changing the index checked here.
     * Both outcomes are returned as already-completed futures.
     */
    override fun handleClick(t: DjangoEmptyNodeWithCodeGenerationLModel, fragmentIndex: Int): CompletableFuture<Boolean> {
      // Only the link fragment (third one) triggers code generation
      if (fragmentIndex != 2) return CompletableFuture.completedFuture(false)
      t.onGenerateCodeClicked()
      return CompletableFuture.completedFuture(true)
    }
  }
}
