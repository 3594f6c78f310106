// Stands in for the host platform: a group of actions.
package com.intellij.openapi.actionSystem;

import org.jetbrains.annotations.NotNull;

public abstract class ActionGroup extends AnAction {
  public abstract AnAction @NotNull [] getChildren(AnActionEvent e);

  @Override
  public void actionPerformed(@NotNull AnActionEvent e) {
  }
}
