// Stands in for the host platform: the keyboard shortcuts of an action.
package com.intellij.openapi.actionSystem;

import javax.swing.KeyStroke;
import java.util.List;

public record ShortcutSet(List<KeyStroke> keyStrokes) {
}
