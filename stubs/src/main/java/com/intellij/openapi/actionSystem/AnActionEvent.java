// Stands in for the host platform: the context an action is invoked in.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.Nullable;

public class AnActionEvent {
  private final Project project;
  private final String place;
  private final Presentation presentation = new Presentation();

  public AnActionEvent(@Nullable Project project) {
    this(project, "");
  }

  public AnActionEvent(@Nullable Project project, String place) {
    this.project = project;
    this.place = place;
  }

  public @Nullable Project getProject() {
    return project;
  }

  public String getPlace() {
    return place;
  }

  public Presentation getPresentation() {
    return presentation;
  }
}
