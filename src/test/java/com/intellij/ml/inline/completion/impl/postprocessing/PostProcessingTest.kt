package com.intellij.ml.inline.completion.impl.postprocessing

import com.intellij.ml.inline.completion.impl.MLCompletionParameters
import com.intellij.ml.inline.completion.impl.MLCompletionProposalsDetails
import com.intellij.ml.inline.completion.impl.RawMLCompletionProposal
import com.intellij.ml.inline.completion.impl.kit.MLCompletionLanguageKit
import com.intellij.ml.inline.completion.impl.kit.MLCompletionMultilineSupporter
import com.intellij.ml.inline.completion.impl.kit.MLCompletionStringLiteralSupporter
import com.intellij.ml.inline.completion.impl.postprocessing.transformer.TrimTrailingMatchedSymbolsTransformer
import com.intellij.ml.inline.completion.impl.postprocessing.util.MLCompletionCommentsUtil
import com.intellij.openapi.editor.EditorFactory
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.TextRange
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class PostProcessingTest {
  private fun transform(text: String, suggestion: String): String {
    val editor = EditorFactory.getInstance().createEditor(DocumentImpl(text), null)
    val transformers = MLCompletionLanguageKit { MLCompletionStringLiteralSupporter.EMPTY }.pipelineConfigurator
      .transformers(MLCompletionParameters(editor, text.length))
    return transformers.fold(RawMLCompletionProposal(suggestion)) { proposal, transformer -> transformer.transformRaw(proposal) }.suggestion
  }

  @Test
  fun `extra indents are trimmed only after a blank line start and a proposal is cut where its scope ends`() {
    assertEquals("return 1", transform("fun f() {\n    ", "    return 1\n}"))
    assertEquals("  1", transform("val x =", "  1"))
    assertEquals("foo()\n    bar()\n", transform("fun f() {\n    val x = 1\n    ", "foo()\n    bar()\n\n}\nbaz()"))
  }

  @Test
  fun `only the trailing run of matched symbols is dropped`() {
    fun trim(matched: Set<Int>) = TrimTrailingMatchedSymbolsTransformer().transformRaw(
      RawMLCompletionProposal("f(a)}", MLCompletionProposalsDetails().with(MLCompletionProposalsDetails.MATCHED_SYMBOLS_INDICES, matched)))
    assertEquals("f(a", trim(setOf(3, 4)).suggestion)
    assertEquals("f(a)", trim(setOf(2, 4)).suggestion)
    assertEquals("f(a)}", trim(emptySet()).suggestion)
  }

  @Test
  fun `comment ranges are found once each, clipped to the range and limited in number`() {
    // "a /*x*/ b // y\nc"
    val file = Node.file(
      Node.leaf("a "),
      Node("comment", Node.leaf("/*"), Node.leaf("x"), Node.leaf("*/")),
      Node.leaf(" b "),
      Node("comment", Node.leaf("// y")),
      Node.leaf("\nc"),
    )
    val kit = MLCompletionLanguageKit { MLCompletionStringLiteralSupporter { (it as Node).kind == "comment" } }
    val all = TextRange(0, file.text.length)
    assertEquals(listOf(TextRange(2, 7), TextRange(10, 14)), MLCompletionCommentsUtil.findComments(kit, file, all))
    assertEquals(listOf(TextRange(4, 7)), MLCompletionCommentsUtil.findComments(kit, file, TextRange(4, 9)))
    assertEquals(listOf(TextRange(2, 7)), MLCompletionCommentsUtil.findComments(kit, file, all, maxCommentsNumber = 1))
  }

  private fun MLCompletionLanguageKit(supporter: () -> MLCompletionStringLiteralSupporter) = object : MLCompletionLanguageKit {
    override fun getMultilineSupporter() = MLCompletionMultilineSupporter.ALWAYS
    override fun getStringLiteralSupporter() = supporter()
  }

  /** A syntax tree built by hand: leaves hold text, composites their children. */
  private open class Node(val kind: String, private vararg val children: Node, private val leafText: String = "") : PsiElement {
    private var parent: Node? = null
    private var start = 0

    init {
      children.forEach { it.parent = this }
    }

    fun layout(offset: Int): Int {
      start = offset
      return children.fold(offset + leafText.length) { at, child -> child.layout(at) }
    }

    override fun getText(): String = leafText + children.joinToString("") { it.text }
    override fun getTextRange() = TextRange(start, start + text.length)
    override fun getParent(): PsiElement? = parent
    override fun getChildren(): Array<PsiElement> = arrayOf(*children)
    override fun getProject(): Project? = null
    override fun getContainingFile(): PsiFile? = null
    override fun isValid() = true

    private class File(vararg children: Node) : Node("file", *children), PsiFile {
      override fun getVirtualFile(): VirtualFile? = null
      override fun getContainingDirectory(): PsiDirectory? = null
      override fun getName() = "test"
    }

    companion object {
      fun leaf(text: String) = Node("leaf", leafText = text)
      fun file(vararg children: Node): PsiFile = File(*children).also { it.layout(0) }
    }
  }
}
