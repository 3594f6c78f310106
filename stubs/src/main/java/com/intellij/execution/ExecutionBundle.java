// Stands in for the host platform: the run/debug texts, read from messages/ExecutionBundle.properties.
package com.intellij.execution;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public final class ExecutionBundle {
  private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("messages.ExecutionBundle");

  private ExecutionBundle() {
  }

  public static String message(String key, Object... params) {
    return MessageFormat.format(BUNDLE.getString(key), params);
  }
}
