/*
 * Adds a row to the terminal settings panel whose checkbox turns cloud completion on or off for
 * terminal output. The row is built only when a cloud completion kit is registered for the
 * terminal output language; otherwise addSettingsRow returns null and the panel stays unchanged.
 * The checkbox is bound to the kit's language settings, and the assistant logo follows it in the
 * same row.
 */
package com.intellij.ml.llm.terminal.completion

import com.intellij.ml.llm.completion.cloud.kit.CloudCompletionLanguageKit
import com.intellij.ml.llm.core.AIAssistantBranding
import com.intellij.ui.dsl.builder.Panel
import com.intellij.ui.dsl.builder.RightGap
import com.intellij.ui.dsl.builder.Row
import com.intellij.ui.dsl.builder.bindSelected
import org.jetbrains.plugins.terminal.TerminalBundle
import org.jetbrains.plugins.terminal.TerminalCloudCompletionSettingsProvider
import org.jetbrains.plugins.terminal.block.reworked.lang.TerminalOutputLanguage

private class TerminalCloudCompletionSettingsProviderImpl : TerminalCloudCompletionSettingsProvider {
  override fun addSettingsRow(panel: Panel): Row? = getRow(panel)

  private fun getRow(panel: Panel): Row? {
    val terminalCloudCompletionLanguageKit = CloudCompletionLanguageKit.get(TerminalOutputLanguage) ?: return null
    return panel.row {
      configureRow(terminalCloudCompletionLanguageKit, this)
    }
  }

  private fun configureRow(kit: CloudCompletionLanguageKit, row: Row) {
    val checkBoxText = TerminalBundle.message("settings.enable.cloud.completion.suggestions")
    val settings = kit.languageSettings
    // bindSelected reads isEnabled when the panel resets and passes the new state to toggle when
    // settings are applied, so the kit changes only on apply.
    row.checkBox(checkBoxText)
      .gap(RightGap.SMALL)
      .comment(TerminalBundle.message("settings.enable.cloud.completion.suggestions.comment"))
      .bindSelected(settings::isEnabled, settings::toggle)
    // Added after the checkbox, so the icon sits to its right beyond the small gap.
    row.icon(AIAssistantBranding.Logo16Colored)
  }
}
