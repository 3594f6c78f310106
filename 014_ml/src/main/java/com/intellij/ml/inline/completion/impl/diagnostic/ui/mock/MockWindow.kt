/*
 * Builds a diagnostics form for registering mocked completion responses: the user types the
 * suggestion text, picks a streaming mode and adds it to MLCompletionDiagnosticsMockService. A
 * shared mockApplied flag is set by the add button and cleared by both reset buttons. It enables
 * those reset buttons and shows a large MOCKED sign. The form is wrapped in a vertically scrolling
 * pane that is exposed as component.
 */
package com.intellij.ml.inline.completion.impl.diagnostic.ui.mock

import com.intellij.ml.diagnostics.ui.components.SideTabs
import com.intellij.ml.inline.completion.MLCompletionMessageBundle
import com.intellij.ml.inline.completion.impl.cache.MLInlineCompletionCacheController
import com.intellij.ml.inline.completion.impl.diagnostic.MLCompletionDiagnosticsMockService
import com.intellij.openapi.Disposable
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.colors.EditorFontType
import com.intellij.openapi.observable.properties.AtomicBooleanProperty
import com.intellij.openapi.observable.properties.AtomicProperty
import com.intellij.openapi.ui.ComboBox
import com.intellij.openapi.ui.DialogPanel
import com.intellij.ui.JBColor
import com.intellij.ui.SimpleColoredComponent
import com.intellij.ui.SimpleTextAttributes
import com.intellij.ui.components.JBScrollPane
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.Cell
import com.intellij.ui.dsl.builder.bindText
import com.intellij.ui.dsl.builder.panel
import com.intellij.ui.dsl.builder.rows
import com.intellij.ui.dsl.listCellRenderer.textListCellRenderer
import java.awt.Color
import javax.swing.JComponent
import javax.swing.ScrollPaneConstants
import kotlin.time.Duration.Companion.milliseconds

internal class MockWindow : Disposable {
  /**
   * Drives the enabledIf and visibleIf bindings below; it reflects only actions taken in this
   * window.
   */
  private val mockApplied = AtomicBooleanProperty(false)
  /**
   * Bound to the text area, so it always holds the current text; read when Add is pressed.
   */
  private val suggestion = AtomicProperty("")
  /**
   * The combo box preselects index 2, line by line with 100 ms steps.
   */
  private val availableStreamingModes = listOf(
    MLCompletionDiagnosticsMockService.StreamingMode.Disabled,
    MLCompletionDiagnosticsMockService.StreamingMode.CharByChar(10.milliseconds),
    MLCompletionDiagnosticsMockService.StreamingMode.LineByLine(100.milliseconds)
  )

  private val mainPane : JComponent
  val component: JComponent

  init {
    // This local shadows the field and holds the raw DialogPanel before it is wrapped for
    // scrolling.
    val mainPane = panel {
      row {
        textArea().rows(5).bindText(suggestion)
          .applyToComponent {
            font = EditorColorsManager.getInstance().globalScheme.getFont(EditorFontType.PLAIN)
            emptyText.text = MLCompletionMessageBundle.message("ml.completion.diagnostics.mock.response.title")
          }.resizableColumn().align(AlignX.FILL)
      }
      // Assigned while the rows are built and read only later, in the Add button's action.
      lateinit var streamingModeCombobox: Cell<ComboBox<MLCompletionDiagnosticsMockService.StreamingMode>>
      row(MLCompletionMessageBundle.message("ml.completion.diagnostics.mock.streaming.mode.title")) {
        streamingModeCombobox = comboBox(availableStreamingModes, textListCellRenderer { it?.displayedName })
          .applyToComponent { selectedItem = availableStreamingModes[2] }
      }
      row {
        button(MLCompletionMessageBundle.message("ml.completion.diagnostics.mock.button.add")) {
          // A missing or non-matching selection falls back to Disabled streaming below.
          val streamingMode = streamingModeCombobox.component.selectedItem as? MLCompletionDiagnosticsMockService.StreamingMode

          MLCompletionDiagnosticsMockService.getInstance().addMockResponse(
            suggestion.get(),
            streamingMode ?: MLCompletionDiagnosticsMockService.StreamingMode.Disabled,
          )
          mockApplied.set(true)
        }

        button(MLCompletionMessageBundle.message("ml.completion.diagnostics.mock.button.reset.mock")) {
          MLCompletionDiagnosticsMockService.getInstance().clearMock()
          mockApplied.set(false)
        }.enabledIf(mockApplied)

        // Does the same as the plain reset and also invalidates all plugin caches through
        // MLInlineCompletionCacheController.
        button(MLCompletionMessageBundle.message("ml.completion.diagnostics.mock.button.reset.mock.and.plugin.caches")) {
          MLCompletionDiagnosticsMockService.getInstance().clearMock()
          mockApplied.set(false)
          MLInlineCompletionCacheController.invalidateAllCaches()
        }.enabledIf(mockApplied)
      }

      row {
        // Shown only while mockApplied is true.
        cell(createMockedSign()).visibleIf(mockApplied)
      }
    }

    mainPane.border = SideTabs.PANEL_PADDING
    // The field and component both point at the scroll pane, not the inner panel.
    this.mainPane = scrollable(mainPane)

    component = this.mainPane
  }

  private fun createMockedSign(): SimpleColoredComponent {
    val signComponent = SimpleColoredComponent()
    val globalScheme = EditorColorsManager.getInstance().globalScheme
    // Console bold font scaled to 100 pt so the sign stands out.
    signComponent.font = globalScheme.getFont(EditorFontType.CONSOLE_BOLD).deriveFont(100f)

    val text = "MOCKED"
    var prev = JBColor(Color(0xCC66FF), Color(0xCC66FF))
    // Each letter gets a color derived from the previous one
    for (char in text) {
      signComponent.append(char.toString(), SimpleTextAttributes(SimpleTextAttributes.STYLE_BOLD, prev))
      // The next color is a JBColor whose light variant is a darker copy of the previous color and
      // whose dark variant is a brighter copy. Over the six letters of MOCKED that gives five
      // steps away from the starting purple, darkening in light themes and brightening in dark
      // ones.
      prev = prev.darker().let { JBColor(it, prev.brighter()) }
    }
    return signComponent
  }

  /**
   * Holds nothing to release; it exists so MockTabProvider can return the window as the tab's
   * disposable.
   */
  override fun dispose() {}

  private fun scrollable(panel: DialogPanel): JComponent {
    val scrollPane = JBScrollPane(panel)
    // Only vertical scrolling is offered as the form grows; a horizontal bar is never shown.
    scrollPane.verticalScrollBarPolicy = ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED
    scrollPane.horizontalScrollBarPolicy = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER

    return scrollPane
  }
}
