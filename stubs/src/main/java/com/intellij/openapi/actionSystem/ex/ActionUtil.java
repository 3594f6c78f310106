// Stands in for the host platform: runs a computation under a modal progress, here directly on the calling thread.
package com.intellij.openapi.actionSystem.ex;

import com.intellij.openapi.project.Project;

import java.util.function.Supplier;

public final class ActionUtil {
  private ActionUtil() {
  }

  public static <T> T underModalProgress(Project project, String progressTitle, Supplier<T> computable) {
    return computable.get();
  }
}
