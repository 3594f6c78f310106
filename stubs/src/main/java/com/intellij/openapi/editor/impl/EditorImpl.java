// Stands in for the host platform: an editor with its layout: lines of a fixed height, columns of a fixed width, no folding.
package com.intellij.openapi.editor.impl;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.LogicalPosition;
import com.intellij.openapi.util.UserDataHolderBase;

import java.awt.Point;

public abstract class EditorImpl extends UserDataHolderBase implements Editor {
  public static final int LINE_HEIGHT = 16;
  public static final int COLUMN_WIDTH = 8;

  private final com.intellij.openapi.editor.SelectionModel selectionModel = new com.intellij.openapi.editor.SelectionModel();

  public com.intellij.openapi.editor.SelectionModel getSelectionModel() {
    return selectionModel;
  }

  private javax.swing.JScrollPane scrollPane;
  private com.intellij.openapi.editor.EditorKind editorKind = com.intellij.openapi.editor.EditorKind.MAIN_EDITOR;
  private boolean paintingSuppressed;

  public com.intellij.openapi.editor.EditorKind getEditorKind() {
    return editorKind;
  }

  public void setEditorKind(com.intellij.openapi.editor.EditorKind kind) {
    editorKind = kind;
  }

  /** The editor's whole component: its scroll pane. */
  public javax.swing.JComponent getComponent() {
    return getScrollPane();
  }

  public synchronized javax.swing.JScrollPane getScrollPane() {
    if (scrollPane == null) scrollPane = new javax.swing.JScrollPane(getContentComponent());
    return scrollPane;
  }

  /** While suppressed, the editor does not paint (another side shows it). */
  public void suppressPainting(boolean suppress) {
    paintingSuppressed = suppress;
  }

  public boolean isPaintingSuppressed() {
    return paintingSuppressed;
  }

  public LogicalPosition xyToLogicalPosition(Point point) {
    return new LogicalPosition(Math.max(0, point.y / LINE_HEIGHT), Math.max(0, point.x / COLUMN_WIDTH), false);
  }
}
