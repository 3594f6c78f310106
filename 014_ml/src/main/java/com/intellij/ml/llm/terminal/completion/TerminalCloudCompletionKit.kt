/*
 * Sets up cloud completion for the terminal output language. By default it is enabled, limited to
 * one line and typed as a feature kit. It supplies an empty context collector, empty
 * string-literal handling, a plain file collector, always-on multiline support and a
 * terminal-specific pipeline configurator. The base class reads these getters to build its
 * behaviour, and the experimental flag is the only state the kit keeps.
 */
package com.intellij.ml.llm.terminal.completion

import com.intellij.ml.inline.completion.impl.kit.MLCompletionMultilineSupporter
import com.intellij.ml.inline.completion.impl.kit.MLCompletionStringLiteralSupporter
import com.intellij.ml.inline.completion.impl.postprocessing.MLCompletionPipelineConfigurator
import com.intellij.ml.llm.completion.cloud.context.mainEditor.ContextCollector
import com.intellij.ml.llm.completion.cloud.context.mainEditor.FileCollector
import com.intellij.ml.llm.completion.cloud.kit.CloudCompletionKitSettings
import com.intellij.ml.llm.completion.cloud.kit.CloudCompletionKitType
import com.intellij.ml.llm.completion.cloud.kit.CloudCompletionLanguageKitBase
import org.jetbrains.plugins.terminal.block.reworked.lang.TerminalOutputLanguage

class TerminalCloudCompletionKit : CloudCompletionLanguageKitBase() {
  override fun getDisplayName(): String = "Terminal"

  /**
   * These defaults apply until the user changes the terminal language settings.
   */
  override fun getDefaultLanguageSettings(): CloudCompletionKitSettings = CloudCompletionKitSettings(
    language = TerminalOutputLanguage,
    isEnabled = true,
    maxLines = 1,
  )

  override fun getKitType(): CloudCompletionKitType = CloudCompletionKitType.Feature

  /**
   * No editor context is gathered for terminal requests.
   */
  override fun getContextCollector(): ContextCollector = ContextCollector.EMPTY

  override fun getMultilineSupporter(): MLCompletionMultilineSupporter = MLCompletionMultilineSupporter.ALWAYS

  override fun getStringLiteralSupporter(): MLCompletionStringLiteralSupporter = MLCompletionStringLiteralSupporter.EMPTY

  override fun getFileCollector(): FileCollector = FileCollector.PLAIN

  /**
   * Each call creates a new configurator instance.
   */
  override fun getPipelineConfigurator(): MLCompletionPipelineConfigurator = TerminalCloudCompletionKitPipelineConfigurator()

  private var isExperimental: Boolean = false

  override fun isExperimental(): Boolean = isExperimental
}
