// Stands in for the host platform: an editor's selected range.
package com.intellij.openapi.editor;

public class SelectionModel {
  private int selectionStart;
  private int selectionEnd;

  public void setSelection(int startOffset, int endOffset) {
    selectionStart = startOffset;
    selectionEnd = endOffset;
  }

  public int getSelectionStart() {
    return selectionStart;
  }

  public int getSelectionEnd() {
    return selectionEnd;
  }
}
