// Stands in for the host platform: string helpers for dotted Python names.
package com.jetbrains.python;

public final class PythonStringUtil {
  private PythonStringUtil() {
  }

  public static String removeLastSuffix(String s, String separator) {
    int index = s.lastIndexOf(separator);
    return index < 0 ? s : s.substring(0, index);
  }

  public static String getLastSuffix(String s, String separator) {
    int index = s.lastIndexOf(separator);
    return index < 0 ? s : s.substring(index + separator.length());
  }
}
