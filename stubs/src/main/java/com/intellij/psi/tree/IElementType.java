// Stands in for the host platform: the type of a token or of a tree node.
package com.intellij.psi.tree;

import com.intellij.lang.Language;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class IElementType {
  private final String debugName;

  /** The language is not kept: nothing here asks a type for it. */
  public IElementType(@NotNull String debugName, @Nullable Language language) {
    this.debugName = debugName;
  }

  @Override
  public String toString() {
    return debugName;
  }
}
