// Stands in for the host platform: an action that the user invokes.
package com.intellij.openapi.actionSystem;

import org.jetbrains.annotations.NotNull;

public abstract class AnAction {
  private final String templateText;

  public AnAction() {
    this(null);
  }

  /** An action whose menu item shows the text. */
  public AnAction(String text) {
    templateText = text;
  }

  public final String getTemplateText() {
    return templateText;
  }

  public abstract void actionPerformed(@NotNull AnActionEvent e);
}
