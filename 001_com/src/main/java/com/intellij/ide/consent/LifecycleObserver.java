package com.intellij.ide.consent;

import com.intellij.ide.AppLifecycleListener;

import java.util.List;

class LifecycleObserver implements AppLifecycleListener {
  private final Runnable action;

  LifecycleObserver(Runnable action) {
    this.action = action;
  }

  @Override
  public void appFrameCreated(List<String> commandLineArgs) {
    action.run();
  }
}
