package com.intellij.ide.codewithme.client.ui;

import javax.swing.JComponent;

/** A component of a client dialog's content; also holds the flow flag that the dialog tests. */
abstract class FeatureFlags extends JComponent {
  static boolean always() {
    return true;
  }
}
