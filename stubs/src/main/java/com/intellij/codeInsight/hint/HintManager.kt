// Stands in for the host platform: the editor hints; none is shown here, so hiding them has nothing to hide.
package com.intellij.codeInsight.hint

class HintManager private constructor() {
  fun hideAllHints() {}

  companion object {
    private val instance = HintManager()

    @JvmStatic
    fun getInstance(): HintManager = instance
  }
}
