// Stands in for the host platform: hands a parser the tokens that matter and records the nodes it marks.
package com.intellij.lang;

import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PsiBuilder {
  /** The current token's type, or null at the end; whitespace and comments are never current. */
  @Nullable IElementType getTokenType();

  @Nullable String getTokenText();

  void advanceLexer();

  boolean eof();

  /** Starts a node at the current token. */
  @NotNull Marker mark();

  /** Puts an empty error node at the current place. */
  void error(@NotNull String message);

  /** The tree of the whole text; the first marker made is its root. */
  @NotNull ASTNode getTreeBuilt();

  interface Marker {
    /** Ends the node before the current token, leaving the whitespace and comments before it outside. */
    void done(@NotNull IElementType type);

    /** Forgets the marker; what it covered goes to the enclosing node. */
    void drop();

    /** Forgets the marker and everything marked since, and goes back to its token. */
    void rollbackTo();

    /** A new marker that starts where this one does and encloses it. */
    @NotNull Marker precede();

    /** Ends the node as an error node with this message. */
    void error(@NotNull String message);
  }
}
