// Stands in for the host platform: a group holding the actions added to it.
package com.intellij.openapi.actionSystem;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultActionGroup extends ActionGroup {
  private final List<AnAction> actions = new CopyOnWriteArrayList<>();

  public void addAll(AnAction @NotNull ... actions) {
    this.actions.addAll(List.of(actions));
  }

  public void removeAll() {
    actions.clear();
  }

  @Override
  public AnAction @NotNull [] getChildren(AnActionEvent e) {
    return actions.toArray(AnAction[]::new);
  }
}
