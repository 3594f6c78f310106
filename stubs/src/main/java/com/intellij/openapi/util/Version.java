// Stands in for the host platform: a version of up to three numbers.
package com.intellij.openapi.util;

import java.util.ArrayList;
import java.util.List;

public record Version(int major, int minor, int bugfix) {
  /** Reads the leading dot-separated numbers of the text; null when it starts with none. */
  public static Version parseVersion(String text) {
    List<Integer> parts = new ArrayList<>();
    for (String part : text.trim().split("\\.", 4)) {
      String digits = part.replaceFirst("\\D.*", "");
      if (digits.isEmpty()) break;
      parts.add(Integer.parseInt(digits));
      if (digits.length() < part.length() || parts.size() == 3) break;
    }
    if (parts.isEmpty()) return null;
    while (parts.size() < 3) parts.add(0);
    return new Version(parts.get(0), parts.get(1), parts.get(2));
  }

  @Override
  public String toString() {
    return major + "." + minor + "." + bugfix;
  }
}
