// Stands in for the host platform: a language console: its history editor and its input editor.
package com.intellij.execution.console;

import com.intellij.openapi.editor.Editor;

import javax.swing.JPanel;

public class LanguageConsoleImpl extends JPanel {
  private final Editor editor;
  private final Editor consoleEditor;

  public LanguageConsoleImpl(Editor editor, Editor consoleEditor) {
    this.editor = editor;
    this.consoleEditor = consoleEditor;
  }

  public Editor getEditor() {
    return editor;
  }

  public Editor getConsoleEditor() {
    return consoleEditor;
  }
}
