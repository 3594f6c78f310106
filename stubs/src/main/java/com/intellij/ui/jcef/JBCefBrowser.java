// Stands in for the host platform: an embedded browser, whose component panel is shown as a remote UI control.
package com.intellij.ui.jcef;

import javax.swing.JPanel;

public class JBCefBrowser {
  public static class MyPanel extends JPanel {
  }
}
