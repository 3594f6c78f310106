// Stands in for the host platform: path separators of this system.
package com.intellij.util;

import java.io.File;

public final class PathUtil {
  public static String toSystemDependentName(String path) {
    return path == null ? null : path.replace('/', File.separatorChar).replace('\\', File.separatorChar);
  }

  public static String toSystemIndependentName(String path) {
    return path.replace('\\', '/');
  }
}
