// Stands in for the host platform: the builder that lexes a whole text up front and builds its tree from the markers.
package com.intellij.lang.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilder;
import com.intellij.lexer.Lexer;
import com.intellij.psi.TokenType;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.tree.LeafElement;
import com.intellij.psi.impl.source.tree.PsiErrorElementImpl;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public final class PsiBuilderImpl implements PsiBuilder {
  private final CharSequence text;
  private final TokenSet whitespace;
  private final TokenSet comments;
  private final List<IElementType> types = new ArrayList<>();
  /** Where each token starts, and the text's length last: token i is [starts[i], starts[i + 1]). */
  private final List<Integer> starts = new ArrayList<>();
  /** Marker starts and ends in the order the parser made them. */
  private final List<Production> productions = new ArrayList<>();
  private int current;

  public PsiBuilderImpl(@NotNull ParserDefinition definition, @NotNull Lexer lexer, @NotNull CharSequence text) {
    this.text = text;
    whitespace = definition.getWhitespaceTokens();
    comments = definition.getCommentTokens();
    for (lexer.start(text, 0, text.length(), 0); lexer.getTokenType() != null; lexer.advance()) {
      starts.add(types.isEmpty() ? 0 : lexer.getTokenStart());
      types.add(lexer.getTokenType());
    }
    starts.add(text.length());
    skipHidden();
  }

  private boolean hidden(int token) {
    return whitespace.contains(types.get(token)) || comments.contains(types.get(token));
  }

  private void skipHidden() {
    while (current < types.size() && hidden(current)) current++;
  }

  /** Moves back from a token index over the whitespace and comments before it, not past floor. */
  private int backOverHidden(int token, int floor) {
    while (token > floor && hidden(token - 1)) token--;
    return token;
  }

  @Override
  public @Nullable IElementType getTokenType() {
    return eof() ? null : types.get(current);
  }

  @Override
  public @Nullable String getTokenText() {
    return eof() ? null : text.subSequence(starts.get(current), starts.get(current + 1)).toString();
  }

  @Override
  public void advanceLexer() {
    if (eof()) return;
    current++;
    skipHidden();
  }

  @Override
  public boolean eof() {
    return current >= types.size();
  }

  @Override
  public @NotNull Marker mark() {
    StartMarker marker = new StartMarker(current);
    productions.add(marker);
    return marker;
  }

  @Override
  public void error(@NotNull String message) {
    mark().error(message);
  }

  @Override
  public @NotNull ASTNode getTreeBuilt() {
    if (productions.isEmpty() || !(productions.getFirst() instanceof StartMarker root) || root.done == null) {
      throw new IllegalStateException("The parser has not done a root marker");
    }
    Deque<List<ASTNode>> open = new ArrayDeque<>();
    open.push(new ArrayList<>());
    int token = 0;
    for (Production production : productions) {
      // The root covers the whole text, whitespace at its edges and tokens the parser left included.
      int index = production == root ? 0 : production == root.done ? types.size() : production.index();
      while (token < index) open.element().add(leaf(token++));
      if (production instanceof StartMarker start) {
        if (start.done != null) open.push(new ArrayList<>());
      }
      else {
        StartMarker start = ((DoneMarker)production).start();
        List<ASTNode> children = open.pop();
        int offset = starts.get(start == root ? 0 : start.index);
        open.element().add(start.error != null ? new PsiErrorElementImpl(start.error, offset, children)
                                               : new CompositeElement(start.type, offset, children));
      }
    }
    return open.element().getFirst();
  }

  private ASTNode leaf(int token) {
    int start = starts.get(token);
    return new LeafElement(types.get(token), start, text.subSequence(start, starts.get(token + 1)));
  }

  private sealed interface Production permits StartMarker, DoneMarker {
    int index();
  }

  private record DoneMarker(StartMarker start, int index) implements Production {
  }

  private final class StartMarker implements Marker, Production {
    private int index;
    private IElementType type;
    private String error;
    private DoneMarker done;

    private StartMarker(int index) {
      this.index = index;
    }

    @Override
    public int index() {
      return index;
    }

    @Override
    public void done(@NotNull IElementType type) {
      this.type = type;
      int end = backOverHidden(current, index);
      int position = productions.indexOf(this);
      if (end == index && position == productions.size() - 1) {
        // An empty node with nothing inside sits right after the last token, before the whitespace that follows it.
        index = end = backOverHidden(current, position == 0 ? 0 : productions.get(position - 1).index());
      }
      done = new DoneMarker(this, end);
      productions.add(done);
    }

    @Override
    public void drop() {
      productions.remove(this);
    }

    @Override
    public void rollbackTo() {
      productions.subList(productions.indexOf(this), productions.size()).clear();
      current = index;
    }

    @Override
    public @NotNull Marker precede() {
      StartMarker marker = new StartMarker(index);
      productions.add(productions.indexOf(this), marker);
      return marker;
    }

    @Override
    public void error(@NotNull String message) {
      error = message;
      done(TokenType.ERROR_ELEMENT);
    }
  }
}
