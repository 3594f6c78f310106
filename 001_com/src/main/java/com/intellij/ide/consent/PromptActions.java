package com.intellij.ide.consent;

import javax.swing.JButton;

interface PromptActions {
  void showDialog(long key);

  void setAcceptedState(long key, boolean state);

  void setMessage(short keyHigh, String text, int keyMiddle, char keyLow);

  JButton getOkButton();
}
