// Stands in for the host platform: an action that the user invokes.
package com.intellij.openapi.actionSystem;

import org.jetbrains.annotations.NotNull;

public abstract class AnAction {
  public abstract void actionPerformed(@NotNull AnActionEvent e);
}
