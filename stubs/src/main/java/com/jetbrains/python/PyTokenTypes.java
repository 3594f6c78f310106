// Stands in for the host platform: the Python token types.
package com.jetbrains.python;

import com.intellij.psi.tree.IElementType;

public final class PyTokenTypes {
  public static final IElementType IDENTIFIER = new IElementType("IDENTIFIER", null);

  private PyTokenTypes() {
  }
}
