// Stands in for the host platform: a module's template language, holding the one that is set.
package com.intellij.template.lang.core.templateLanguages

import com.intellij.openapi.module.Module
import java.util.WeakHashMap

class TemplatesService private constructor() {
  private var templateLanguage: String? = null

  fun getTemplateLanguage(): String? = templateLanguage

  fun setTemplateLanguage(language: String?) {
    templateLanguage = language
  }

  companion object {
    private val services = WeakHashMap<Module, TemplatesService>()

    @JvmStatic
    fun getInstance(module: Module): TemplatesService = synchronized(services) { services.getOrPut(module) { TemplatesService() } }
  }
}
