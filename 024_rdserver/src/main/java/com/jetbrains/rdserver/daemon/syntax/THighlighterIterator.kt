package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey

/** Walks highlighters of type [T] in document order, each with its range and text styles. */
interface THighlighterIterator<T> {
  fun atEnd(): Boolean
  fun advance()
  fun getCurrent(): T
  fun getStart(): Int
  fun getEnd(): Int
  fun getTextAttributesKeys(): Array<TextAttributesKey>
  fun dispose()
}
