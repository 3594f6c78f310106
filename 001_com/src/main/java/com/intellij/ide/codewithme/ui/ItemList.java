package com.intellij.ide.codewithme.ui;

import com.intellij.ide.codewithme.ActionEvent2;
import com.intellij.ide.consent.ConsentCallback;
import com.intellij.ui.components.JBList;
import javax.swing.DefaultListModel;
import org.jetbrains.annotations.NotNull;

/** The list of a session's entries; its callback answers for the chosen entry. */
final class ItemList extends JBList<ActionEvent2> {
  private final @NotNull ConsentCallback callback;

  ItemList(@NotNull DefaultListModel<ActionEvent2> model, @NotNull ConsentCallback callback, long key) {
    super(model);
    this.callback = callback;
  }
}
