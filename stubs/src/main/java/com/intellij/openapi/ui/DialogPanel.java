// Stands in for the host platform: the panel that the UI builder makes.
package com.intellij.openapi.ui;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class DialogPanel extends JPanel {
  public DialogPanel() {
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
  }
}
