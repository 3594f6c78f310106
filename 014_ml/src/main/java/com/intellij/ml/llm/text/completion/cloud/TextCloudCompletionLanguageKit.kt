/*
 * Sets up cloud completion for plain text files. The default settings choose a context strategy
 * through selectWithOverrides under the text strategy key, with File as the fallback, and store
 * that strategy's id. getContextCollector later matches the stored value against the strategy
 * entries by name or by id. It returns File when nothing is stored or nothing matches. The kit
 * counts as experimental while the text-file completion toggle is off.
 */
package com.intellij.ml.llm.text.completion.cloud

import com.intellij.ml.inline.completion.impl.kit.MLCompletionMultilineSupporter
import com.intellij.ml.inline.completion.impl.kit.MLCompletionStringLiteralSupporter
import com.intellij.ml.llm.completion.cloud.context.mainEditor.ContextCollector
import com.intellij.ml.llm.completion.cloud.context.mainEditor.ContextCollectorUtils
import com.intellij.ml.llm.completion.cloud.kit.CloudCompletionKitSettings
import com.intellij.ml.llm.completion.cloud.kit.CloudCompletionLanguageKitBase
import com.intellij.ml.llm.completion.cloud.settings.FeatureToggles
import com.intellij.ml.llm.text.completion.cloud.context.TextContextCollectorStrategy
import com.intellij.openapi.fileTypes.PlainTextLanguage

class TextCloudCompletionLanguageKit : CloudCompletionLanguageKitBase() {
  /**
   * Used by both the defaults and the lookup fallback, so both agree on File.
   */
  private fun getDefaultCollector() = TextContextCollectorStrategy.File
  override fun getDefaultLanguageSettings() = CloudCompletionKitSettings(
    language = PlainTextLanguage.INSTANCE,
    isEnabled = true,
    contextCollectionStrategyName = ContextCollectorUtils.selectWithOverrides(
      "completion.cloud.context.strategy.text",
      getDefaultCollector(),
    ).id,
  )

  override fun getContextCollector(): ContextCollector {
    val current = languageSettings.contextCollectionStrategyName?.let { current ->
      TextContextCollectorStrategy.entries.firstOrNull {
        // Both name and id are accepted because the defaults store the id, while other stored
        // values may use the entry name.
        it.name == current || it.id == current
      }
    }

    return current ?: getDefaultCollector()
  }

  override fun getMultilineSupporter(): MLCompletionMultilineSupporter = MLCompletionMultilineSupporter.ALWAYS

  override fun getStringLiteralSupporter(): MLCompletionStringLiteralSupporter = MLCompletionStringLiteralSupporter.EMPTY

  /**
   * Turning the text-file completion toggle on makes this kit non-experimental.
   */
  override fun isExperimental(): Boolean = !FeatureToggles.completionInTextFileEnabled
}
