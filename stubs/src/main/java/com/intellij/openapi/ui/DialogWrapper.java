// Stands in for the host platform: a dialog with a center panel and buttons; where there is no screen, showing it closes it as cancelled.
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GraphicsEnvironment;

public abstract class DialogWrapper {
  public static final int OK_EXIT_CODE = 0;
  public static final int CANCEL_EXIT_CODE = 1;

  public enum IdeModalityType { IDE, PROJECT, MODELESS }

  private final JRootPane rootPane = new JRootPane();
  private String title;
  private int exitCode = CANCEL_EXIT_CODE;

  protected DialogWrapper(boolean canBeParent) {
  }

  protected DialogWrapper(Component parent, boolean canBeParent) {
  }

  protected DialogWrapper(Project project, boolean canBeParent, IdeModalityType modalityType) {
  }

  protected abstract JComponent createCenterPanel();

  protected void init() {
    JPanel content = new JPanel(new BorderLayout());
    JComponent center = createCenterPanel();
    if (center != null) content.add(center, BorderLayout.CENTER);
    rootPane.setContentPane(content);
  }

  public void show() {
    if (GraphicsEnvironment.isHeadless()) close(CANCEL_EXIT_CODE);
  }

  public boolean showAndGet() {
    show();
    return isOK();
  }

  public void close(int exitCode) {
    this.exitCode = exitCode;
  }

  public int getExitCode() {
    return exitCode;
  }

  public boolean isOK() {
    return exitCode == OK_EXIT_CODE;
  }

  protected void doOKAction() {
    close(OK_EXIT_CODE);
  }

  public void doCancelAction() {
    close(CANCEL_EXIT_CODE);
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getTitle() {
    return title;
  }

  public JRootPane getRootPane() {
    return rootPane;
  }
}
