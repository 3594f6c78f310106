// Stands in for the host platform: UI helpers.
package com.intellij.util.ui;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.image.BufferedImage;

public final class UIUtil {
  public static BufferedImage createImage(Component component, int width, int height, int type) {
    return new BufferedImage(Math.max(width, 1), Math.max(height, 1), type);
  }

  public static Color getLabelDisabledForeground() {
    return UIManager.getColor("Label.disabledForeground");
  }

  /** A CSS body rule with the font's family and size, the text color and the link color. */
  public static String getCssFontDeclaration(Font font, Color foreground, Color linkForeground, String liImg) {
    StringBuilder css = new StringBuilder("<style>body{font-family:'").append(font.getFamily()).append("';font-size:")
      .append(font.getSize()).append("pt;");
    if (foreground != null) css.append("color:").append(toHex(foreground)).append(';');
    css.append('}');
    if (linkForeground != null) css.append("a{color:").append(toHex(linkForeground)).append(";}");
    if (liImg != null) css.append("li{list-style-image:url('").append(liImg).append("');}");
    return css.append("</style>").toString();
  }

  private static String toHex(Color color) {
    return String.format("#%06x", color.getRGB() & 0xffffff);
  }

  /** Whether the dark theme is in use: the light theme is, here (as in JBColor). */
  public static boolean isUnderDarcula() {
    return false;
  }

  public static Color getListBackground() {
    return UIManager.getColor("List.background");
  }

  public static Color getListBackground(boolean selected, boolean focused) {
    return selected ? UIManager.getColor("List.selectionBackground") : getListBackground();
  }

  public static Color getListForeground(boolean selected, boolean focused) {
    return UIManager.getColor(selected ? "List.selectionForeground" : "List.foreground");
  }

  public static Color getPanelBackground() {
    return UIManager.getColor("Panel.background");
  }

  /** Marks a component that is shown elsewhere (by a client) as showing. */
  public static void markAsShowing(javax.swing.JComponent component, boolean value) {
    component.putClientProperty("Component.isShowing", value ? Boolean.TRUE : null);
  }

  /** The component a popup's content belongs to, though not its parent. */
  public static void setFosterParent(javax.swing.JComponent component, Component parent) {
    component.putClientProperty("Component.fosterParent", parent);
  }

  /** The font itself: no fallback fonts are composed here. */
  public static Font getFontWithFallback(Font font) {
    return font;
  }

  public static void invokeLaterIfNeeded(Runnable runnable) {
    if (SwingUtilities.isEventDispatchThread()) runnable.run();
    else SwingUtilities.invokeLater(runnable);
  }

  /** The index, in the text without the mnemonic mark, of the character after the first '&', or -1. */
  public static int getDisplayMnemonicIndex(String text) {
    int index = text.indexOf('&');
    return index < 0 || index == text.length() - 1 ? -1 : index;
  }

  public static String removeMnemonic(String text) {
    int index = getDisplayMnemonicIndex(text);
    return index < 0 ? text : text.substring(0, index) + text.substring(index + 1);
  }
}
