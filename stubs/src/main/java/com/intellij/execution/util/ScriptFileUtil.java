// Stands in for the host platform: maps a script path (possibly a scratch-file URL) to a local path.
package com.intellij.execution.util;

public final class ScriptFileUtil {
  public static String getLocalFilePath(String path) {
    return path.startsWith("file://") ? path.substring("file://".length()) : path;
  }
}
