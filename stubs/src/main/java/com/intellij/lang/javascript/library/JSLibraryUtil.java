// Stands in for the host platform: tells library files from the project's own.
package com.intellij.lang.javascript.library;

import com.intellij.openapi.vfs.VirtualFile;

public final class JSLibraryUtil {
  private JSLibraryUtil() {
  }

  public static boolean isProbableLibraryFile(VirtualFile file) {
    return file != null && file.getPath().contains("/node_modules/");
  }
}
