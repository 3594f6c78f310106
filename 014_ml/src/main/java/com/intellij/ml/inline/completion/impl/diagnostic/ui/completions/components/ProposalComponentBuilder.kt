/*
 * Assembles a diagnostic Swing panel for one completion proposal: stacked read-only text views, an
 * optional description and an optional preview that shows the proposal inside its surrounding
 * code. Each setter stores its part in a field and returns the builder for chaining. build then
 * lays out whatever has been stored on the EDT with the UI DSL, so setters should run before
 * build.
 */
package com.intellij.ml.inline.completion.impl.diagnostic.ui.completions.components

import com.intellij.ml.diagnostics.ui.components.CodeEditorView
import com.intellij.ml.inline.completion.MLCompletionMessageBundle
import com.intellij.ml.inline.completion.impl.diagnostic.PreviewContext
import com.intellij.openapi.Disposable
import com.intellij.openapi.application.EDT
import com.intellij.openapi.editor.markup.TextAttributes
import com.intellij.openapi.fileTypes.PlainTextFileType
import com.intellij.openapi.util.TextRange
import com.intellij.ui.dsl.builder.AlignY
import com.intellij.ui.dsl.builder.panel
import java.awt.Dimension
import javax.swing.BoxLayout
import javax.swing.JComponent
import javax.swing.JPanel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds a new instance [JComponent] for Completions.
 */
internal class ProposalComponentBuilder(private val disposable: Disposable) {

  /**
   * Collects every view added by setText, stacked top to bottom; repeated calls append rather than
   * replace.
   */
  private val textComponent: JPanel =
    JPanel().apply { layout = BoxLayout(this, BoxLayout.Y_AXIS) }
  private var previewComponent: JComponent? = null
  private var description: String? = null

  suspend fun setText(
    text: String,
    customHighlighting: List<Pair<TextRange, TextAttributes>> = emptyList(),
  ): ProposalComponentBuilder {
    val component = CodeEditorView.create(text, null, PlainTextFileType.INSTANCE, disposable, 0, customHighlighting)
    component.minimumSize = Dimension(300, 50)
    // The shared Swing container is only mutated on the EDT.
    withContext(Dispatchers.EDT) {
      textComponent.add(component)
    }
    return this
  }

  suspend fun setPreview(proposal: String, previewContext: PreviewContext?, disposable: Disposable): ProposalComponentBuilder {
    if (previewContext == null) return this
    // Keeps at most the last five prefix lines; a 12-line prefix gives offset 7, which is also
    // passed to CodeEditorView.create.
    val startLineOffset = (previewContext.prefix.lines().size - 5).coerceAtLeast(0)
    val prefix = previewContext.prefix.lines().drop(startLineOffset).joinToString("\n")
    // The prefix has no trailing newline, so the proposal continues its last line; a 2-line
    // proposal keeps 7 lines of proposal plus suffix.
    val code = prefix + (proposal + previewContext.suffix).lines().take(5 + proposal.lines().size).joinToString("\n")
    // Marks the proposal's span after the prefix, e.g. prefix length 40 and proposal length 10
    // give 40 to 50.
    val range = TextRange(0, proposal.length).shiftRight(prefix.length)
    val fileType = previewContext.language.associatedFileType ?: PlainTextFileType.INSTANCE
    val editor = CodeEditorView.create(code, range, fileType, disposable, startLineOffset)
    editor.minimumSize = Dimension(500, 50)
    previewComponent = editor
    return this
  }

  fun setDescription(description: String): ProposalComponentBuilder {
    this.description = description
    return this
  }

  suspend fun build(): JPanel =
    withContext(Dispatchers.EDT) {
      panel {
        row {
          panel {
            row {
              text(MLCompletionMessageBundle.message("ml.completion.diagnostics.completion.title"))
            }
            row {
              cell(textComponent)
            }
            row {
              // The row stays empty when no description was set.
              description?.let { text(it) }
            }
          }.align(AlignY.TOP)
          // The preview column appears only if setPreview received a non-null context.
          if (previewComponent != null) {
            panel {
              row {
                text(MLCompletionMessageBundle.message("ml.completion.diagnostics.preview.title"))
              }
              row {
                cell(previewComponent!!)
              }
            }.align(AlignY.TOP)
          }
        }
      }
    }

}
