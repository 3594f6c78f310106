// Stands in for the host platform: a separator between actions of a menu or list.
package com.intellij.openapi.actionSystem;

import org.jetbrains.annotations.NotNull;

public final class Separator extends AnAction {
  @Override
  public void actionPerformed(@NotNull AnActionEvent e) {
  }
}
