package com.intellij.ide.remote;

import com.intellij.ide.consent.ApplicationListener;
import com.intellij.openapi.application.ApplicationManager;
import java.util.concurrent.Future;

final class EdtRunnable implements Runnable {
  private final Future<?> future;
  private final ApplicationListener listener;

  EdtRunnable(Future<?> future, ApplicationListener listener) {
    this.future = future;
    this.listener = listener;
  }

  @Override
  public void run() {
    if (future.isDone() && !future.isCancelled()) {
      listener.performLogin(ApplicationManager.getApplication());
    }
  }
}
