package com.intellij.ide.c.F;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class dc implements HyperlinkListener {
  private final B panel;
  private final AtomicBoolean expanded;
  private final JEditorPane details;

  dc(B panel, AtomicBoolean expanded, JEditorPane details) {
    this.panel = panel;
    this.expanded = expanded;
    this.details = details;
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent event) {
    if (event.getEventType() != HyperlinkEvent.EventType.ACTIVATED) return;
    boolean shown = !expanded.get();
    expanded.set(shown);
    details.setVisible(shown);
    panel.revalidate();
  }
}
