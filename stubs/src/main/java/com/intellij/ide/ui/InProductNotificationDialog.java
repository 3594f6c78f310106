// Stands in for the host platform: the in-product promotion dialog; no promotion is offered here.
package com.intellij.ide.ui;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;
import javax.swing.JPanel;

public final class InProductNotificationDialog extends DialogWrapper {
  public InProductNotificationDialog(Project project, int count, long time) {
    super(project, true, IdeModalityType.IDE);
    init();
  }

  public static boolean enabled() {
    return false;
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JPanel();
  }

  /** Acts on the user's choice: none is offered. */
  public void handleAction() {
  }
}
