// Stands in for the host platform: a path of the local file system.
package com.intellij.openapi.vcs;

import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;

import java.nio.file.Files;
import java.nio.file.Path;

public class LocalFilePath implements FilePath {
  private final String path;

  public LocalFilePath(String path, boolean isDirectory) {
    this.path = path;
  }

  @Override
  public String getPath() {
    return path;
  }

  @Override
  public VirtualFile getVirtualFile() {
    Path file = Path.of(path);
    return Files.exists(file) ? LocalFileSystem.getInstance().findFileByNioFile(file) : null;
  }
}
