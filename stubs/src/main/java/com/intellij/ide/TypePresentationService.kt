// Stands in for the host platform: finds the presentation provider registered for an object's class (attribute forClass).
package com.intellij.ide

import com.intellij.ide.presentation.PresentationProvider
import com.intellij.openapi.application.ApplicationManager
import com.intellij.serviceContainer.ComponentManagerImpl

class TypePresentationService private constructor() {
  @Suppress("UNCHECKED_CAST")
  fun getProvider(o: Any): PresentationProvider<Any>? = (ApplicationManager.getApplication() as ComponentManagerImpl).extensionArea
    .getAdapters(EP_NAME).firstOrNull { it.extension.attributes()["forClass"] == o.javaClass.name }?.instance as PresentationProvider<Any>?

  fun getPresentableName(o: Any): String? = getProvider(o)?.getName(o)

  companion object {
    const val EP_NAME: String = "com.intellij.presentationProvider"

    @JvmStatic
    fun getService(): TypePresentationService = TypePresentationService()
  }
}
