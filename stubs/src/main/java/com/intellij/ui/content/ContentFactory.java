// Stands in for the host platform: makes the contents of tool windows.
package com.intellij.ui.content;

public final class ContentFactory {
  private static final ContentFactory INSTANCE = new ContentFactory();

  public static ContentFactory getInstance() {
    return INSTANCE;
  }
}
