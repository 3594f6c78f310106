// Stands in for the host platform: the common program-parameters panel; no macros are defined here, so macro support adds nothing.
package com.intellij.execution.ui;

import javax.swing.JTextField;

public class CommonProgramParametersPanel {
  public static void addMacroSupport(JTextField textField) {
  }
}
