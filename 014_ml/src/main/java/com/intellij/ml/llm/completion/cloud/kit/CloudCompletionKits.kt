package com.intellij.ml.llm.completion.cloud.kit

import com.intellij.lang.Language
import com.intellij.lang.LanguageExtension
import com.intellij.ml.inline.completion.impl.kit.MLCompletionLanguageKit
import com.intellij.ml.llm.completion.cloud.context.mainEditor.ContextCollector
import com.intellij.ml.llm.completion.cloud.context.mainEditor.FileCollector
import java.util.concurrent.ConcurrentHashMap

class CloudCompletionKitSettings(
  val language: Language,
  isEnabled: Boolean,
  val maxLines: Int? = null,
  var contextCollectionStrategyName: String? = null,
) {
  var isEnabled: Boolean = isEnabled
    private set

  fun toggle(enabled: Boolean) {
    isEnabled = enabled
  }
}

enum class CloudCompletionKitType { Language, Feature }

interface CloudCompletionLanguageKit : MLCompletionLanguageKit {
  fun getDisplayName(): String

  fun getDefaultLanguageSettings(): CloudCompletionKitSettings

  fun getKitType(): CloudCompletionKitType

  fun getContextCollector(): ContextCollector

  fun getFileCollector(): FileCollector

  fun isExperimental(): Boolean

  /**
   * The user's settings for the kit's language, starting from the kit's defaults.
   */
  val languageSettings: CloudCompletionKitSettings

  companion object {
    private val EXTENSION = LanguageExtension<CloudCompletionLanguageKit>("com.intellij.ml.llm.cloudCompletionLanguageKit")

    fun get(language: Language): CloudCompletionLanguageKit? = EXTENSION.forLanguage(language)
  }
}

abstract class CloudCompletionLanguageKitBase : CloudCompletionLanguageKit {
  override fun getDisplayName(): String = getDefaultLanguageSettings().language.id

  override fun getKitType(): CloudCompletionKitType = CloudCompletionKitType.Language

  override fun getFileCollector(): FileCollector = FileCollector.PLAIN

  override fun isExperimental(): Boolean = false

  override val languageSettings: CloudCompletionKitSettings
    get() = settings.computeIfAbsent(javaClass.name) { getDefaultLanguageSettings() }

  private companion object {
    val settings = ConcurrentHashMap<String, CloudCompletionKitSettings>()
  }
}
