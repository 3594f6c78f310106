// Stands in for the host platform: expands path macros and splits command lines.
package com.intellij.execution.util;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;

import java.util.ArrayList;
import java.util.List;

public final class ProgramParametersUtil {
  /** Expands $PROJECT_DIR$ to the project's base path. */
  public static String expandPathAndMacros(String path, Module module, Project project) {
    if (path == null) return null;
    String base = project.getBasePath();
    return base == null ? path : path.replace("$PROJECT_DIR$", base);
  }

  static List<String> parse(String text) {
    List<String> result = new ArrayList<>();
    StringBuilder current = new StringBuilder();
    boolean quoted = false, any = false;
    for (char c : text.toCharArray()) {
      if (c == '"') {
        quoted = !quoted;
        any = true;
      }
      else if (Character.isWhitespace(c) && !quoted) {
        if (any) result.add(current.toString());
        current.setLength(0);
        any = false;
      }
      else {
        current.append(c);
        any = true;
      }
    }
    if (any) result.add(current.toString());
    return result;
  }
}
