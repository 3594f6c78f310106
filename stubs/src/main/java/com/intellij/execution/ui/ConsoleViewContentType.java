// Stands in for the host platform: a named kind of console text with its attributes.
package com.intellij.execution.ui;

import com.intellij.execution.process.ProcessOutputType;
import com.intellij.openapi.editor.markup.TextAttributes;

public class ConsoleViewContentType {
  public static final ConsoleViewContentType NORMAL_OUTPUT = new ConsoleViewContentType("NORMAL_OUTPUT", new TextAttributes());
  public static final ConsoleViewContentType ERROR_OUTPUT = new ConsoleViewContentType("ERROR_OUTPUT", new TextAttributes());
  public static final ConsoleViewContentType SYSTEM_OUTPUT = new ConsoleViewContentType("SYSTEM_OUTPUT", new TextAttributes());

  private final String name;
  private final TextAttributes attributes;

  public ConsoleViewContentType(String name, TextAttributes attributes) {
    this.name = name;
    this.attributes = attributes;
  }

  public static ConsoleViewContentType getConsoleViewType(ProcessOutputType type) {
    if (type == ProcessOutputType.STDERR) return ERROR_OUTPUT;
    if (type == ProcessOutputType.SYSTEM) return SYSTEM_OUTPUT;
    return NORMAL_OUTPUT;
  }

  public TextAttributes getAttributes() {
    return attributes;
  }

  @Override
  public String toString() {
    return name;
  }
}
