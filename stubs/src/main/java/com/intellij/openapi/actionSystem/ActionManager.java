// Stands in for the host platform: the actions that descriptors register under <actions>, each made on first use.
package com.intellij.openapi.actionSystem;

import com.intellij.ide.plugins.PluginDescriptors;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.impl.ApplicationImpl;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.Map;

public final class ActionManager {
  private static final ActionManager INSTANCE = new ActionManager();
  private final Map<String, AnAction> actions = new HashMap<>();

  public static ActionManager getInstance() {
    return INSTANCE;
  }

  public synchronized @Nullable AnAction getAction(String id) {
    AnAction action = actions.get(id);
    String className = ((ApplicationImpl)ApplicationManager.getApplication()).descriptors.actions.get(id);
    if (action == null && className != null && PluginDescriptors.instantiate(className, null) instanceof AnAction created) {
      actions.put(id, action = created);
    }
    return action;
  }

  /** The id a created action is registered under. */
  public synchronized @Nullable String getId(AnAction action) {
    for (Map.Entry<String, AnAction> entry : actions.entrySet()) {
      if (entry.getValue() == action) return entry.getKey();
    }
    return null;
  }
}
