// Stands in for the host platform: the text of an editor, with its lines.
package com.intellij.openapi.editor;

import com.intellij.openapi.util.TextRange;

public interface Document {
  String getText();

  default String getText(TextRange range) {
    return range.substring(getText());
  }

  default int getTextLength() {
    return getText().length();
  }

  int getLineNumber(int offset);

  int getLineStartOffset(int line);

  void setText(CharSequence text);
}
