// Stands in for the host platform: a document over a text.
package com.intellij.openapi.editor.impl;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.util.UserDataHolderBase;

public class DocumentImpl extends UserDataHolderBase implements Document {
  private String text;

  public DocumentImpl(CharSequence text) {
    this.text = text.toString();
  }

  public DocumentImpl(CharSequence text, boolean forUseInNonAWTThread) {
    this(text);
  }

  private boolean readOnly;

  public void setReadOnly(boolean readOnly) {
    this.readOnly = readOnly;
  }

  public int getLineCount() {
    return text.isEmpty() ? 1 : getLineNumber(text.length()) + 1;
  }

  @Override
  public String getText() {
    return text;
  }

  @Override
  public void setText(CharSequence text) {
    this.text = text.toString();
  }

  @Override
  public int getLineNumber(int offset) {
    int line = 0;
    for (int i = 0; i < offset && i < text.length(); i++) {
      if (text.charAt(i) == '\n') line++;
    }
    return line;
  }

  @Override
  public int getLineStartOffset(int line) {
    int offset = 0;
    for (int i = 0; i < line; i++) {
      int next = text.indexOf('\n', offset);
      if (next < 0) throw new IndexOutOfBoundsException("Wrong line: " + line);
      offset = next + 1;
    }
    return offset;
  }
}
