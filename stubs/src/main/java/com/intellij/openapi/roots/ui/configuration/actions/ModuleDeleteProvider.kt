// Stands in for the host platform: the delete operation for modules.
package com.intellij.openapi.roots.ui.configuration.actions

import com.intellij.ide.DeleteProvider

class ModuleDeleteProvider private constructor() : DeleteProvider {
  companion object {
    private val instance = ModuleDeleteProvider()

    @JvmStatic
    fun getInstance(): ModuleDeleteProvider = instance
  }
}
