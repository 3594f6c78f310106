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

  public LogicalPosition xyToLogicalPosition(Point point) {
    return new LogicalPosition(Math.max(0, point.y / LINE_HEIGHT), Math.max(0, point.x / COLUMN_WIDTH), false);
  }
}
