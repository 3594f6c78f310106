// Stands in for the host platform: the type of an element's tree node.
package com.intellij.psi.util

import com.intellij.psi.PsiElement
import com.intellij.psi.tree.IElementType

val PsiElement.elementType: IElementType?
  get() = node?.elementType

val PsiElement.startOffset: Int
  get() = textRange.startOffset
