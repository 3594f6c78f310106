// Stands in for the host platform: a position by the document's lines and columns.
package com.intellij.openapi.editor;

public final class LogicalPosition {
  public final int line;
  public final int column;
  public final boolean leansForward;

  public LogicalPosition(int line, int column, boolean leansForward) {
    this.line = line;
    this.column = column;
    this.leansForward = leansForward;
  }
}
