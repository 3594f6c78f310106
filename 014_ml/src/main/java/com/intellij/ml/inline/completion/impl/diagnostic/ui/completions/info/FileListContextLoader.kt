/*
 * Refreshes the file list view on the EDT, then builds a code editor view for the list's selected
 * file and swaps it into the panel's context area. The disposable of the previously shown editor
 * lives in the shared Ref and is disposed and replaced on each load, so at most one editor stays
 * attached. The editor is created in the caller's coroutine context, while the Swing changes run
 * on the EDT.
 */
package com.intellij.ml.inline.completion.impl.diagnostic.ui.completions.info

import com.intellij.ml.diagnostics.ui.components.CodeEditorView
import com.intellij.openapi.Disposable
import com.intellij.openapi.application.EDT
import com.intellij.openapi.fileTypes.FileTypeManager
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.util.Ref
import com.intellij.ui.JBColor
import com.intellij.ui.components.JBList
import com.intellij.util.ui.JBUI
import java.awt.Dimension
import javax.swing.JComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private fun attachEditorComponent(
  contextDisposable: Ref<Disposable>,
  newDisposable: Disposable,
  panel: MLCompletionContextPanel,
  editorComponent: JComponent,
) {
  // On the first load the Ref is empty and nothing is disposed.
  contextDisposable.get()?.let { Disposer.dispose(it) }
  contextDisposable.set(newDisposable)
  panel.contextPanel.removeAll()
  editorComponent.apply {
    border = JBUI.Borders.customLine(JBColor.namedColor("Group.separatorColor", JBColor.border()))
  }
  panel.contextPanel.add(editorComponent)
  panel.contextPanel.revalidate()
  panel.contextPanel.repaint()
}

internal suspend fun loadFileListContext(
  panel: MLCompletionContextPanel,
  list: JBList<MLCompletionContextPanel.FileListItem>,
  contextDisposable: Ref<Disposable>
) {
  withContext(Dispatchers.EDT) {
    refreshFileListView(panel)
  }
  // With no selection the list is refreshed but the previously shown editor stays in place.
  val selected = list.selectedValue ?: return

  val fileType = FileTypeManager.getInstance().getFileTypeByFileName(selected.path)
  // Parented to the panel's disposable, so the editor is also released when the panel goes away.
  val newDisposable = Disposer.newDisposable(panel.disposable)
  val editorComponent = CodeEditorView.create(selected.text, null, fileType, newDisposable, 0)
  editorComponent.minimumSize = Dimension(500, 50)

  withContext(Dispatchers.EDT) {
    attachEditorComponent(contextDisposable, newDisposable, panel, editorComponent)
  }
}
