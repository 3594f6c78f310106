// Stands in for the host platform: a dialog with a center panel and buttons; where there is no screen, showing it closes it as cancelled.
package com.intellij.openapi.ui;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.border.Border;
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionListener;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DialogWrapper {
  public static final int OK_EXIT_CODE = 0;
  public static final int CANCEL_EXIT_CODE = 1;

  public enum IdeModalityType { IDE, PROJECT, MODELESS }

  private final JRootPane rootPane = new JRootPane();
  private String title;
  private int exitCode = CANCEL_EXIT_CODE;
  private final Action okAction = action("OK", this::doOKAction);
  private final Action cancelAction = action("Cancel", this::doCancelAction);
  private final Map<Action, JButton> buttons = new HashMap<>();
  private boolean resizable = true;
  private JDialog window;

  protected DialogWrapper(boolean canBeParent) {
  }

  protected DialogWrapper(Component parent, boolean canBeParent) {
  }

  protected DialogWrapper(Project project, boolean canBeParent, IdeModalityType modalityType) {
  }

  protected abstract JComponent createCenterPanel();

  private final Disposable disposable = Disposer.newDisposable();
  private boolean autoAdjustable = true;

  protected void createDefaultActions() {
  }

  protected void setAutoAdjustable(boolean autoAdjustable) {
    this.autoAdjustable = autoAdjustable;
  }

  /** Run when the window is closed or escape is pressed; by default, cancels. */
  protected ActionListener createCancelAction() {
    return event -> doCancelAction(event);
  }

  public void doCancelAction(AWTEvent source) {
    doCancelAction();
  }

  public JComponent getPreferredFocusedComponent() {
    return null;
  }

  public Container getContentPane() {
    return rootPane.getContentPane();
  }

  /** Disposed when the dialog closes. */
  public Disposable getDisposable() {
    return disposable;
  }

  protected void init() {
    createDefaultActions();
    JPanel content = new JPanel(new BorderLayout());
    JComponent center = createCenterPanel();
    if (center != null) content.add(center, BorderLayout.CENTER);
    content.add(createSouthPanel(), BorderLayout.SOUTH);
    content.setBorder(createContentPaneBorder());
    rootPane.setContentPane(content);
  }

  private static Action action(String name, Runnable run) {
    return new AbstractAction(name) {
      @Override
      public void actionPerformed(ActionEvent e) {
        run.run();
      }
    };
  }

  protected JComponent createSouthPanel() {
    JButton ok = new JButton(okAction);
    JButton cancel = new JButton(cancelAction);
    buttons.put(okAction, ok);
    buttons.put(cancelAction, cancel);
    return createSouthPanel(List.of(), List.of(ok, cancel), false);
  }

  protected JPanel createSouthPanel(List<? extends JButton> leftButtons, List<? extends JButton> rightButtons, boolean hasHelpOrHints) {
    JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    leftButtons.forEach(panel::add);
    rightButtons.forEach(panel::add);
    return panel;
  }

  protected Border createContentPaneBorder() {
    return createDefaultBorder();
  }

  protected Border createDefaultBorder() {
    return BorderFactory.createEmptyBorder(8, 12, 8, 12);
  }

  protected Action getOKAction() {
    return okAction;
  }

  protected Action getCancelAction() {
    return cancelAction;
  }

  protected JButton getButton(Action action) {
    return buttons.get(action);
  }

  protected void setOKButtonText(String text) {
    okAction.putValue(Action.NAME, text);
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
    Disposer.dispose(disposable);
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

  public JComponent getContentPanel() {
    return (JComponent) rootPane.getContentPane();
  }

  public void setSize(int width, int height) {
    rootPane.setPreferredSize(new Dimension(width, height));
  }

  public void setResizable(boolean resizable) {
    this.resizable = resizable;
  }

  public Window getWindow() {
    if (window == null) {
      window = new JDialog((Frame) null, title, true);
      window.setContentPane(rootPane);
      window.setResizable(resizable);
      window.pack();
    }
    return window;
  }
}
