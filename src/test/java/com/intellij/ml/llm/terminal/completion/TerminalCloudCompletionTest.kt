package com.intellij.ml.llm.terminal.completion

import com.intellij.ml.inline.completion.impl.AnalyzedMLCompletionProposal
import com.intellij.ml.inline.completion.impl.MLCompletionParameters
import com.intellij.ml.llm.completion.cloud.kit.CloudCompletionLanguageKit
import com.intellij.ml.llm.text.completion.cloud.TextCloudCompletionLanguageKit
import com.intellij.ml.llm.text.completion.cloud.context.TextContextCollectorStrategy
import com.intellij.openapi.editor.EditorFactory
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.fileTypes.PlainTextLanguage
import com.intellij.openapi.util.registry.Registry
import com.intellij.ui.dsl.builder.panel
import javax.swing.JCheckBox
import org.jetbrains.plugins.terminal.TerminalCloudCompletionSettingsProvider
import org.jetbrains.plugins.terminal.block.reworked.TerminalBlocksModel
import org.jetbrains.plugins.terminal.block.reworked.TerminalOffset
import org.jetbrains.plugins.terminal.block.reworked.TerminalOutputBlock
import org.jetbrains.plugins.terminal.block.reworked.TerminalOutputModel
import org.jetbrains.plugins.terminal.block.reworked.lang.TerminalOutputLanguage
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class TerminalCloudCompletionTest {
  private val kit = CloudCompletionLanguageKit.get(TerminalOutputLanguage)!!

  /** The output was trimmed before absolute offset 1000; the last block's command starts after its "$ " prompt. */
  private fun accepts(suggestion: String, withModels: Boolean = true): Boolean {
    val text = "done\n$ git sta"
    val editor = EditorFactory.getInstance().createEditor(DocumentImpl(text), null)
    if (withModels) {
      editor.putUserData(TerminalOutputModel.KEY, TerminalOutputModel(TerminalOffset(1000)))
      editor.putUserData(TerminalBlocksModel.KEY, TerminalBlocksModel(listOf(
        TerminalOutputBlock(TerminalOffset(990), TerminalOffset(992)),
        TerminalOutputBlock(TerminalOffset(1005), TerminalOffset(1007)),
      )))
    }
    return kit.getPipelineConfigurator().filters(MLCompletionParameters(editor, text.length))
      .all { it.checkAnalyzed(AnalyzedMLCompletionProposal(suggestion)) }
  }

  @Test
  fun `the terminal kit keeps a valid command and drops an unsafe or broken one`() {
    assertTrue(kit is TerminalCloudCompletionKit)
    assertEquals(1, kit.languageSettings.maxLines)
    assertTrue(accepts("tus --short"))
    assertFalse(accepts("tus && rm -rf /"))
    assertFalse(accepts("tus 'unclosed"))
    assertTrue(accepts("tus 'unclosed", withModels = false))
  }

  @Test
  fun `the settings provider adds a check box bound to the terminal kit`() {
    val provider = TerminalCloudCompletionSettingsProvider.EP_NAME.extensionList.single()
    lateinit var checkBox: JCheckBox
    panel { checkBox = provider.addSettingsRow(this)!!.component.components.filterIsInstance<JCheckBox>().single() }
    assertEquals("Cloud completion suggestions", checkBox.text)
    assertTrue(checkBox.isSelected)
    checkBox.doClick()
    assertFalse(kit.languageSettings.isEnabled)
    checkBox.doClick()
    assertTrue(kit.languageSettings.isEnabled)
  }

  @Test
  fun `the text kit is registered for plain text and takes its context strategy by name or id`() {
    val textKit = CloudCompletionLanguageKit.get(PlainTextLanguage.INSTANCE) as TextCloudCompletionLanguageKit
    assertEquals(TextContextCollectorStrategy.File, textKit.getContextCollector())
    textKit.languageSettings.contextCollectionStrategyName = "paragraph"
    assertEquals(TextContextCollectorStrategy.Paragraph, textKit.getContextCollector())
    textKit.languageSettings.contextCollectionStrategyName = "unknown"
    assertEquals(TextContextCollectorStrategy.File, textKit.getContextCollector())
    assertTrue(textKit.isExperimental())
    Registry.get("completion.cloud.enableTextCompletion").setValue("true")
    Registry.get("completion.cloud.enableCompletionInTextFile").setValue("true")
    try {
      assertFalse(textKit.isExperimental())
    }
    finally {
      Registry.get("completion.cloud.enableTextCompletion").setValue("")
      Registry.get("completion.cloud.enableCompletionInTextFile").setValue("")
    }
  }
}
