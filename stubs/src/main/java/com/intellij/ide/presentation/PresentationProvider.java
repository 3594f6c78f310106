// Stands in for the host platform: gives an object's name, type name and icon.
package com.intellij.ide.presentation;

import javax.swing.Icon;

public abstract class PresentationProvider<T> {
  public String getName(T t) {
    return null;
  }

  public String getTypeName(T t) {
    return null;
  }

  public Icon getIcon(T t) {
    return null;
  }
}
