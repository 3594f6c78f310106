// Stands in for the host platform: a range of text offsets, start inclusive, end exclusive.
package com.intellij.openapi.util;

public class TextRange {
  private final int startOffset;
  private final int endOffset;

  public TextRange(int startOffset, int endOffset) {
    if (startOffset > endOffset) throw new IllegalArgumentException("Invalid range: " + startOffset + ", " + endOffset);
    this.startOffset = startOffset;
    this.endOffset = endOffset;
  }

  public final int getStartOffset() {
    return startOffset;
  }

  public final int getEndOffset() {
    return endOffset;
  }

  public boolean isEmpty() {
    return startOffset == endOffset;
  }

  public TextRange shiftRight(int delta) {
    return new TextRange(startOffset + delta, endOffset + delta);
  }

  /** The common part, or null when the ranges neither overlap nor touch. */
  public TextRange intersection(TextRange other) {
    int start = Math.max(startOffset, other.startOffset);
    int end = Math.min(endOffset, other.endOffset);
    return start <= end ? new TextRange(start, end) : null;
  }

  public String substring(String text) {
    return text.substring(startOffset, endOffset);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof TextRange r && r.startOffset == startOffset && r.endOffset == endOffset;
  }

  @Override
  public int hashCode() {
    return startOffset * 31 + endOffset;
  }

  @Override
  public String toString() {
    return "(" + startOffset + "," + endOffset + ")";
  }
}
