// Stands in for the host platform: the application.
package com.intellij.openapi.application;

import com.intellij.openapi.components.ComponentManager;
import com.intellij.openapi.util.UserDataHolder;

public interface Application extends ComponentManager, UserDataHolder {
  default java.util.concurrent.Future<?> executeOnPooledThread(Runnable action) {
    return java.util.concurrent.ForkJoinPool.commonPool().submit(action);
  }

  default void invokeLater(Runnable action) {
    java.awt.EventQueue.invokeLater(action);
  }

  default void invokeAndWait(Runnable action) {
    if (java.awt.EventQueue.isDispatchThread()) {
      action.run();
      return;
    }
    try {
      java.awt.EventQueue.invokeAndWait(action);
    }
    catch (InterruptedException | java.lang.reflect.InvocationTargetException e) {
      throw new RuntimeException(e);
    }
  }

  default boolean isUnitTestMode() {
    return Boolean.getBoolean("idea.is.unit.test");
  }

  default void exit() {
    exit(false, false, false);
  }

  boolean isDisposed();

  void exit(boolean force, boolean exitConfirmed, boolean restart);

  default boolean isInternal() {
    return Boolean.getBoolean("idea.is.internal");
  }

  default boolean isHeadlessEnvironment() {
    return java.awt.GraphicsEnvironment.isHeadless();
  }
}
