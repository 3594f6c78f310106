// Stands in for the host platform: the path of a file that may not exist.
package com.intellij.openapi.vcs;

import com.intellij.openapi.vfs.VirtualFile;

public interface FilePath {
  String getPath();

  VirtualFile getVirtualFile();
}
