package com.intellij.ide.consent;

import com.intellij.ide.codewithme.session.ConsentOption;
import javax.swing.JPanel;
import org.jetbrains.annotations.NotNull;

/** The component of a consent option. */
public final class ItemComponent extends JPanel {
  private final @NotNull ConsentOption option;

  public ItemComponent(@NotNull ConsentOption option, long key) {
    this.option = option;
  }
}
