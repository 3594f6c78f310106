// Stands in for the host platform: the button UI's client-property key of the default button.
package com.intellij.ide.ui.laf.darcula.ui;

public final class DarculaButtonUI {
  public static final String DEFAULT_STYLE_KEY = "JButton.buttonType.default";
}
