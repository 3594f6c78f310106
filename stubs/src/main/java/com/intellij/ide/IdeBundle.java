// Stands in for the host platform: the IDE's texts, read from messages/IdeBundle.properties.
package com.intellij.ide;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public final class IdeBundle {
  private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("messages.IdeBundle");

  private IdeBundle() {
  }

  public static String message(String key, Object... params) {
    return MessageFormat.format(BUNDLE.getString(key), params);
  }
}
