/*
 * Collects the ranges of comments that overlap a range of a PSI file, clipped to that range, in
 * document order and up to a maximum count. It walks leaves from the range start and lifts each
 * leaf to its outermost comment ancestor, as judged by the kit's string-literal supporter. It then
 * jumps past that comment to the next leaf.
 */
package com.intellij.ml.inline.completion.impl.postprocessing.util

import com.intellij.ml.inline.completion.impl.kit.MLCompletionLanguageKit
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiFile
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.psi.util.startOffset
import com.intellij.util.containers.addIfNotNull

object MLCompletionCommentsUtil {
  fun findComments(kit: MLCompletionLanguageKit, file: PsiFile, range: TextRange, maxCommentsNumber: Int = Int.MAX_VALUE): List<TextRange> {
    val stringSupporter = kit.stringLiteralSupporter

    val commentsRange: MutableList<TextRange> = mutableListOf()

    var element = file.findElementAt(range.startOffset)
    while (commentsRange.size < maxCommentsNumber && element != null && element.startOffset < range.endOffset) {
      // the outermost comment element containing the current leaf
      val comment = generateSequence(element) { it.parent }.filter {
        stringSupporter.isCommentElement(it)
      }.lastOrNull()

      if (comment != null) {
        commentsRange.addIfNotNull(comment.textRange.intersection(range)?.takeIf { !it.isEmpty })
        // Moving to the comment's last leaf before nextLeaf skips its inner leaves, so one comment
        // is not reported twice.
        element = PsiTreeUtil.getDeepestLast(comment)
      }
      element = PsiTreeUtil.nextLeaf(element)
    }

    return commentsRange
  }
}
