package com.intellij.ide.codewithme.ui;

import com.intellij.ui.components.JBPanel;
import java.awt.BorderLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A session panel over its model; its content is built by the subclass when it is first shown, under its title. */
abstract class BannerPanel<T> extends JBPanel<BannerPanel<T>> {
  protected final @NotNull T model;
  private final long key;
  private final @Nullable String title;
  private boolean built;
  private @Nullable JButton defaultButton;
  private @Nullable JComponent preferredFocusedComponent;

  BannerPanel(@NotNull T model, long key) {
    this(key, model, null);
  }

  BannerPanel(long key, @NotNull T model, @Nullable String title) {
    super(new BorderLayout());
    this.model = model;
    this.key = key;
    this.title = title;
  }

  @NotNull
  abstract JPanel createContentPanel(long key);

  protected boolean isBannerVisibleByDefault() {
    return false;
  }

  int getOrder(long key) {
    return 0;
  }

  @NotNull
  JBPanel createPanel() {
    JBPanel panel = new JBPanel();
    panel.setOpaque(false);
    return panel;
  }

  void setDefaultButton(@NotNull JButton button) {
    defaultButton = button;
  }

  void setPreferredFocusedComponent(@NotNull JComponent component) {
    preferredFocusedComponent = component;
  }

  @NotNull
  JButton createLinkButton(@NotNull String text, @Nullable String description, @NotNull Runnable action) {
    JButton button = new JButton(text);
    button.setToolTipText(description);
    button.addActionListener(event -> action.run());
    return button;
  }

  @NotNull
  JComponent createOpenLinkButton() {
    JButton button = new JButton();
    button.setBorderPainted(false);
    button.setContentAreaFilled(false);
    return button;
  }

  @Override
  public void addNotify() {
    if (!built) {
      built = true;
      if (title != null) {
        JLabel banner = new JLabel(title);
        banner.setVisible(isBannerVisibleByDefault());
        add(banner, BorderLayout.NORTH);
      }
      add(createContentPanel(key), BorderLayout.CENTER);
    }
    super.addNotify();
    JRootPane rootPane = getRootPane();
    if (rootPane != null && defaultButton != null) {
      rootPane.setDefaultButton(defaultButton);
    }
    if (preferredFocusedComponent != null) {
      preferredFocusedComponent.requestFocusInWindow();
    }
  }
}
