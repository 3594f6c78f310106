// Stands in for the host platform: runs the registered tasks when the virtual machine shuts down.
package com.intellij.openapi.util;

public final class ShutDownTracker {
  private static final ShutDownTracker INSTANCE = new ShutDownTracker();

  public static ShutDownTracker getInstance() {
    return INSTANCE;
  }

  public void registerShutdownTask(Runnable task) {
    Runtime.getRuntime().addShutdownHook(new Thread(task));
  }
}
