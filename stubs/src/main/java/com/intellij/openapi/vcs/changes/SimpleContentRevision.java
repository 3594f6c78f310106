// Stands in for the host platform: a revision whose content is known.
package com.intellij.openapi.vcs.changes;

import com.intellij.openapi.vcs.FilePath;

public class SimpleContentRevision implements ContentRevision {
  private final String content;
  private final FilePath file;

  public SimpleContentRevision(String content, FilePath file, String revision) {
    this.content = content;
    this.file = file;
  }

  @Override
  public String getContent() {
    return content;
  }

  @Override
  public FilePath getFile() {
    return file;
  }
}
