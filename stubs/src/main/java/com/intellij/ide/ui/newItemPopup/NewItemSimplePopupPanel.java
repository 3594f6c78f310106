// Stands in for the host platform: the panel of a "new item" popup: a name field, an optional list, and the action that applies it.
package com.intellij.ide.ui.newItemPopup;

import com.intellij.util.Consumer;

import javax.swing.JPanel;
import java.awt.event.InputEvent;

public class NewItemSimplePopupPanel extends JPanel {
  public Consumer<? super InputEvent> applyAction = event -> {
  };
}
