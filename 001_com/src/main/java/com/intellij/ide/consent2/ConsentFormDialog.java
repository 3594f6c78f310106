package com.intellij.ide.consent2;

import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;

final class ConsentFormDialog extends DialogWrapper {
  private final ConsentPanel panel;

  ConsentFormDialog(ComponentHost parent, long key, PluginMarker summary, String message) {
    super(false);
    panel = new ConsentPanel(key, parent, () -> close(OK_EXIT_CODE), summary, message);
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return panel;
  }

  @Override
  public void close(int exitCode) {
    panel.dispose();
    super.close(exitCode);
  }
}
