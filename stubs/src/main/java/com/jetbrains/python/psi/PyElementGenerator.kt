// Stands in for the host platform: builds Python elements from text, in a file that is not on disk.
package com.jetbrains.python.psi

import com.intellij.openapi.project.Project
import com.jetbrains.python.psi.impl.PyFileImpl

class PyElementGenerator private constructor(private val project: Project) {
  fun createDummyFile(languageLevel: LanguageLevel, text: String): PyFile = PyFileImpl(project, "dummy.py", null, text)

  fun <T> createFromText(languageLevel: LanguageLevel, type: Class<T>, text: String): T =
    (createDummyFile(languageLevel, text) as PyFileImpl).descendants().filterIsInstance(type).firstOrNull()
    ?: throw IllegalArgumentException("No ${type.simpleName} in: $text")

  fun createDecoratorList(vararg decoratorTexts: String): PyDecoratorList =
    createFromText(LanguageLevel.getDefault(), PyClass::class.java, decoratorTexts.joinToString("\n") + "\nclass A:\n    pass").decoratorList

  companion object {
    @JvmStatic
    fun getInstance(project: Project): PyElementGenerator = PyElementGenerator(project)
  }
}
