// Stands in for the host platform: a file of the virtual file system.
package com.intellij.openapi.vfs;

import java.io.IOException;

public abstract class VirtualFile {
  public abstract String getName();

  public abstract String getPath();

  public abstract byte[] contentsToByteArray() throws IOException;

  public com.intellij.openapi.fileTypes.FileType getFileType() {
    return com.intellij.openapi.fileTypes.FileTypeManager.getInstance().getFileTypeByFileName(getName());
  }

  public VirtualFile getParent() {
    java.nio.file.Path parent = java.nio.file.Path.of(getPath()).getParent();
    return parent == null ? null : LocalFileSystem.getInstance().findFileByNioFile(parent);
  }

  public VirtualFile findFileByRelativePath(String relativePath) {
    return LocalFileSystem.getInstance().findFileByNioFile(java.nio.file.Path.of(getPath()).resolve(relativePath));
  }

  public VirtualFile findChild(String name) {
    return LocalFileSystem.getInstance().findFileByNioFile(java.nio.file.Path.of(getPath(), name));
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + ": " + getPath();
  }
}
