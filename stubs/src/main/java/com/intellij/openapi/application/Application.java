// Stands in for the host platform: the application.
package com.intellij.openapi.application;

import com.intellij.openapi.components.ComponentManager;

public interface Application extends ComponentManager {
  default boolean isUnitTestMode() {
    return Boolean.getBoolean("idea.is.unit.test");
  }

  default void exit() {
    exit(false, false, false);
  }

  void exit(boolean force, boolean exitConfirmed, boolean restart);
}
