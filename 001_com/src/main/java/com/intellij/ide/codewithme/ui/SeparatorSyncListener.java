package com.intellij.ide.codewithme.ui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.border.Border;
import org.jetbrains.annotations.NotNull;

/** Shows a scroll panel's separators and view border while its scroll bar is shown. */
final class SeparatorSyncListener extends ComponentAdapter {
  private final @NotNull JComponent panel;
  private final @NotNull JSeparator top;
  private final @NotNull JSeparator bottom;
  private final @NotNull JScrollPane scrollPane;
  private final @NotNull Border viewBorder;
  private final @NotNull JComponent footer;

  SeparatorSyncListener(@NotNull JComponent panel, @NotNull JSeparator top, @NotNull JSeparator bottom,
                        @NotNull JScrollPane scrollPane, @NotNull Border viewBorder, @NotNull JComponent footer) {
    this.panel = panel;
    this.top = top;
    this.bottom = bottom;
    this.scrollPane = scrollPane;
    this.viewBorder = viewBorder;
    this.footer = footer;
  }

  @Override
  public void componentShown(ComponentEvent e) {
    sync(true);
  }

  @Override
  public void componentHidden(ComponentEvent e) {
    sync(false);
  }

  private void sync(boolean scrolling) {
    top.setVisible(scrolling);
    bottom.setVisible(scrolling);
    scrollPane.setViewportBorder(scrolling ? viewBorder : null);
    footer.revalidate();
    panel.revalidate();
    panel.repaint();
  }
}
