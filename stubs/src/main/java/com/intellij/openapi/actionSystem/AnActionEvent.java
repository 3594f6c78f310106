// Stands in for the host platform: the context an action is invoked in.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.Nullable;

public class AnActionEvent {
  private final Project project;

  public AnActionEvent(@Nullable Project project) {
    this.project = project;
  }

  public @Nullable Project getProject() {
    return project;
  }
}
