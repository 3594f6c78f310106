// Stands in for the host platform: makes a settings page's component; a page without one shows an empty panel.
package com.intellij.openapi.options.ex;

import com.intellij.openapi.options.Configurable;

import javax.swing.JComponent;
import javax.swing.JPanel;

public final class ConfigurableCardPanel {
  public static JComponent createConfigurableComponent(Configurable configurable) {
    JComponent component = configurable.createComponent();
    if (component == null) return new JPanel();
    configurable.reset();
    return component;
  }
}
