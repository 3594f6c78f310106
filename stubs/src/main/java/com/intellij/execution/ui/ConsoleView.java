// Stands in for the host platform: a console that prints text of a content type.
package com.intellij.execution.ui;

public interface ConsoleView {
  void print(String text, ConsoleViewContentType contentType);
}
