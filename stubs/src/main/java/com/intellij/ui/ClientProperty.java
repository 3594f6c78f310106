// Stands in for the host platform: client properties of Swing components.
package com.intellij.ui;

import javax.swing.JComponent;

public final class ClientProperty {
  public static boolean isTrue(JComponent component, Object key) {
    return Boolean.TRUE.equals(component.getClientProperty(key));
  }

  public static void put(JComponent component, Object key, Object value) {
    component.putClientProperty(key, value);
  }

  public static void remove(JComponent component, Object key) {
    component.putClientProperty(key, null);
  }
}
