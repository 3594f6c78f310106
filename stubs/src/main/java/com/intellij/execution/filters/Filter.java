// Stands in for the host platform: a console filter, which finds highlighted ranges and hyperlinks in a line of output.
package com.intellij.execution.filters;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.markup.TextAttributes;

import java.util.List;
import java.util.function.Consumer;

public interface Filter {
  Result applyFilter(String line, int entireLength);

  /** A heavy filter also runs over the whole document, in the background. */
  default boolean shouldRunHeavy() {
    return false;
  }

  default void applyHeavyFilter(Document document, int startOffset, int startLineNumber, Consumer<Result> consumer) {
  }

  class ResultItem {
    public final int highlightStartOffset;
    public final int highlightEndOffset;
    public final HyperlinkInfo hyperlinkInfo;
    public final TextAttributes highlightAttributes;
    public final TextAttributes followedHyperlinkAttributes;

    public ResultItem(int highlightStartOffset, int highlightEndOffset, HyperlinkInfo hyperlinkInfo,
                      TextAttributes highlightAttributes, TextAttributes followedHyperlinkAttributes) {
      this.highlightStartOffset = highlightStartOffset;
      this.highlightEndOffset = highlightEndOffset;
      this.hyperlinkInfo = hyperlinkInfo;
      this.highlightAttributes = highlightAttributes;
      this.followedHyperlinkAttributes = followedHyperlinkAttributes;
    }





  }

  class Result {
    private final List<ResultItem> resultItems;

    public Result(List<ResultItem> resultItems) {
      this.resultItems = resultItems;
    }

    public List<ResultItem> getResultItems() {
      return resultItems;
    }
  }
}
