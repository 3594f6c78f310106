// Stands in for the host platform: a content panel with a loading state and text (no animation).
package com.intellij.openapi.ui;

import com.intellij.openapi.Disposable;
import java.awt.BorderLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class LoadingDecorator {
  private final JPanel component = new JPanel(new BorderLayout());
  private String loadingText;
  private boolean loading;

  public LoadingDecorator(JComponent content, Disposable parent, int startDelayMs) {
    component.add(content, BorderLayout.CENTER);
  }

  public JComponent getComponent() {
    return component;
  }

  public void setLoadingText(String text) {
    loadingText = text;
  }

  public void startLoading(boolean takeSnapshot) {
    loading = true;
  }

  public void stopLoading() {
    loading = false;
  }
}
