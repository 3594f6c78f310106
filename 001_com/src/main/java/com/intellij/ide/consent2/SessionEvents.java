package com.intellij.ide.consent2;

import com.intellij.ide.remote.RemoteTarget;

public abstract class SessionEvents implements BackgroundTask {
  protected final SettingsDialog dialog;

  protected SessionEvents(SettingsDialog dialog) {
    this.dialog = dialog;
  }

  protected abstract void targetChanged(long key, RemoteTarget target);

  public abstract boolean isActive(short keyHigh, int keyMiddle, char keyLow);

  public abstract void updateFlag(short keyHigh, int keyMiddle, char keyLow);

  abstract void notifyListeners(short keyHigh, int keyMiddle, char keyLow);
}
