// Stands in for the host platform: a label made of fragments of text, each with its own attributes.
package com.intellij.ui;

import javax.swing.JLabel;

public class SimpleColoredComponent extends JLabel {
  public void append(String fragment, SimpleTextAttributes attributes) {
    setText(getText() == null ? fragment : getText() + fragment);
  }
}
