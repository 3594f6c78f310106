/*
 * Wraps a String in a zero-overhead inline class so it can be passed as PStringEx, and offers a
 * shared empty instance.
 */
package com.intellij.ml.llm.completion.cloud.privacy

import com.intellij.ml.inline.completion.api.PStringEx

@JvmInline
value class PString(override val string: String) : PStringEx {
  companion object {
    val EMPTY: PString = PString("")
  }
}
