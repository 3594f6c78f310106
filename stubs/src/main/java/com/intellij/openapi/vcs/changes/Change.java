// Stands in for the host platform: a change of a file, from its revision before to its revision after; one of them may be absent.
package com.intellij.openapi.vcs.changes;

public class Change {
  private final ContentRevision beforeRevision;
  private final ContentRevision afterRevision;

  public Change(ContentRevision beforeRevision, ContentRevision afterRevision) {
    this.beforeRevision = beforeRevision;
    this.afterRevision = afterRevision;
  }

  public ContentRevision getBeforeRevision() {
    return beforeRevision;
  }

  public ContentRevision getAfterRevision() {
    return afterRevision;
  }
}
