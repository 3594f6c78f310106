// Stands in for the host platform: makes HTML editor kits.
package com.intellij.util.ui;

import javax.swing.text.html.HTMLEditorKit;

public final class HTMLEditorKitBuilder {
  public static HTMLEditorKit simple() {
    return new HTMLEditorKit();
  }
}
