package com.intellij.ide.consent2;

import java.awt.CardLayout;
import javax.swing.JPanel;

final class ConsentCardSwitcher implements SessionListener, CardKindListener {
  private final ConsentPanel panel;
  private final CardLayout layout;
  private final JPanel cards;

  ConsentCardSwitcher(ConsentPanel panel, CardLayout layout, JPanel cards) {
    this.panel = panel;
    this.layout = layout;
    this.cards = cards;
  }

  @Override
  public void kindChanged(CardKind kind) {
    layout.show(cards, kind.name());
  }
}
