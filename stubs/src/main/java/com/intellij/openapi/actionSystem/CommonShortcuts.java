// Stands in for the host platform: shortcuts common to many components.
package com.intellij.openapi.actionSystem;

import javax.swing.KeyStroke;
import java.awt.event.KeyEvent;
import java.util.List;

public final class CommonShortcuts {
  public static final ShortcutSet ENTER = of(KeyEvent.VK_ENTER);

  private static ShortcutSet of(int keyCode) {
    return new ShortcutSet(List.of(KeyStroke.getKeyStroke(keyCode, 0)));
  }

  public static ShortcutSet getMoveUp() {
    return of(KeyEvent.VK_UP);
  }

  public static ShortcutSet getMoveDown() {
    return of(KeyEvent.VK_DOWN);
  }
}
