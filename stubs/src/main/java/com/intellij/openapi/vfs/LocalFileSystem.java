// Stands in for the host platform: the local file system, handing out a virtual file for a path on disk.
package com.intellij.openapi.vfs;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class LocalFileSystem {
  private static final LocalFileSystem INSTANCE = new LocalFileSystem();

  public static LocalFileSystem getInstance() {
    return INSTANCE;
  }

  public VirtualFile findFileByNioFile(Path path) {
    Path file = path.toAbsolutePath().normalize();
    if (!Files.exists(file)) return null;
    return new VirtualFile() {
      @Override
      public String getName() {
        return file.getFileName().toString();
      }

      @Override
      public String getPath() {
        return file.toString();
      }

      @Override
      public byte[] contentsToByteArray() throws IOException {
        return Files.readAllBytes(file);
      }

      @Override
      public boolean equals(Object o) {
        return o instanceof VirtualFile other && other.getClass() == getClass() && other.getPath().equals(getPath());
      }

      @Override
      public int hashCode() {
        return file.hashCode();
      }
    };
  }
}
