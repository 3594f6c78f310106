// Stands in for the host platform: one revision of a file's content.
package com.intellij.openapi.vcs.changes;

import com.intellij.openapi.vcs.FilePath;

public interface ContentRevision {
  String getContent();

  FilePath getFile();
}
