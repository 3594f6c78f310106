// Stands in for the host platform: loads icons; no images ship here, so each is a blank placeholder.
package com.intellij.openapi.util;

import com.intellij.util.ui.EmptyIcon;

import javax.swing.Icon;

public final class IconLoader {
  public static Icon getIcon(String path, Class<?> aClass) {
    return EmptyIcon.create(16);
  }
}
