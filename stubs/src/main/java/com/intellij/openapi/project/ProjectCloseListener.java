// Stands in for the host platform: told when a project closes.
package com.intellij.openapi.project;

import com.intellij.util.messages.Topic;
import org.jetbrains.annotations.NotNull;

public interface ProjectCloseListener {
  Topic<ProjectCloseListener> TOPIC = new Topic<>(ProjectCloseListener.class);

  default void projectClosed(@NotNull Project project) {
  }
}
