// Stands in for the host platform: a popup holding its content, caption and settings; no window is shown here, showing marks it visible.
package com.intellij.ui.popup;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.ui.popup.JBPopupListener;
import com.intellij.openapi.ui.popup.LightweightWindowEvent;
import com.intellij.openapi.ui.popup.PopupShowOptionsBuilder;
import com.intellij.openapi.wm.WindowManager;
import com.intellij.ui.CaptionPanel;
import com.intellij.ui.ComponentUtil;
import com.intellij.ui.TitlePanel;
import com.intellij.ui.awt.RelativePoint;

import javax.swing.JComponent;
import javax.swing.JPanel;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AbstractPopup implements JBPopup {
  private final List<JBPopupListener> listeners = new CopyOnWriteArrayList<>();
  private final JPanel content = new JPanel();
  private final TitlePanel caption = new TitlePanel(null, null);
  private Project project;
  private Component owner;
  private Runnable finalRunnable;
  private Dimension size;
  private Dimension minimumSize;
  private String adText;
  private String speedSearchEmptyText;
  private boolean speedSearchAlwaysShown;
  private boolean requestFocus;
  private boolean ok;
  private boolean visible;
  private boolean disposed;

  public static Window getCurrentWindow(Project project) {
    return ComponentUtil.getWindow(WindowManager.getInstance().getFocusedComponent(project));
  }

  public Project getProject() {
    return project;
  }

  public JComponent getComponent() {
    return content;
  }

  @Override
  public JComponent getContent() {
    return content;
  }

  public void addListener(JBPopupListener listener) {
    listeners.add(listener);
  }

  public void removeListener(JBPopupListener listener) {
    listeners.remove(listener);
  }

  public void setAdText(String s, int alignment) {
    adText = s;
  }

  public CaptionPanel getTitle() {
    return caption;
  }

  public void setCaption(String title) {
    caption.setText(title);
  }

  public boolean isModalContext() {
    return false;
  }

  public void setFinalRunnable(Runnable finalRunnable) {
    this.finalRunnable = finalRunnable;
  }

  public void setRequestFocus(boolean requestFocus) {
    this.requestFocus = requestFocus;
  }

  public void setMinimumSize(Dimension size) {
    minimumSize = size;
  }

  public void setSpeedSearchAlwaysShown() {
    speedSearchAlwaysShown = true;
  }

  public void setSpeedSearchEmptyText(String text) {
    speedSearchEmptyText = text;
  }

  @Override
  public boolean isVisible() {
    return visible;
  }

  public boolean isPersistent() {
    return false;
  }

  public boolean canShow() {
    return !visible && !disposed;
  }

  public void setOk(boolean ok) {
    this.ok = ok;
  }

  protected void beforeShow() {
    listeners.forEach(listener -> listener.beforeShown(new LightweightWindowEvent(this)));
  }

  private void showAt(Component owner) {
    if (!canShow()) return;
    this.owner = owner;
    beforeShow();
    visible = true;
  }

  public void showInCenterOf(Component component) {
    showAt(component);
  }

  public void showUnderneathOf(Component component) {
    showAt(component);
  }

  public void showUnderneathOf(Component component, boolean useAlignment) {
    showAt(component);
  }

  public void show(RelativePoint point) {
    showAt(point.getComponent());
  }

  public void showInBestPositionFor(DataContext dataContext) {
    showAt(dataContext.getData(com.intellij.openapi.actionSystem.PlatformCoreDataKeys.CONTEXT_COMPONENT));
  }

  public void showInBestPositionFor(Editor editor) {
    showAt(editor.getContentComponent());
  }

  public void showInScreenCoordinates(Component owner, Point point) {
    showAt(owner);
  }

  public void showInFocusCenter() {
    showAt(WindowManager.getInstance().getFocusedComponent(project));
  }

  public void showImpl(PopupShowOptionsBuilder showOptions) {
    showAt(showOptions.build().getOwner());
  }

  public void showCenteredInCurrentWindow(Project project) {
    this.project = project;
    showAt(getCurrentWindow(project));
  }

  public void setSize(Dimension size) {
    this.size = size;
  }

  public Dimension getSize() {
    return size;
  }

  public void pack(boolean width, boolean height) {
    size = content.getPreferredSize();
  }

  public Point getBestPositionFor(DataContext dataContext) {
    Component component = dataContext.getData(com.intellij.openapi.actionSystem.PlatformCoreDataKeys.CONTEXT_COMPONENT);
    return component == null || !component.isShowing() ? new Point() : component.getLocationOnScreen();
  }

  public boolean isFocused() {
    return visible && requestFocus;
  }

  public void moveToFitScreen() {
  }

  public boolean isNativePopup() {
    return false;
  }

  @Override
  public void cancel() {
    cancel(null);
  }

  public void cancel(InputEvent e) {
    if (!visible) return;
    visible = false;
    listeners.forEach(listener -> listener.onClosed(new LightweightWindowEvent(this)));
    if (finalRunnable != null) finalRunnable.run();
  }

  public boolean isDisposed() {
    return disposed;
  }

  @Override
  public void dispose() {
    cancel(null);
    disposed = true;
  }
}
