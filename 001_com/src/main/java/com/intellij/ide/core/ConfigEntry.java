package com.intellij.ide.core;

import kotlinx.coroutines.Deferred;

public abstract class ConfigEntry {
  public abstract Iterable getPlugins(long key);

  public abstract boolean isEnabled(long key);

  public abstract void onEvent(short keyHigh, String first, int keyMid, String second, char keyLow, ConfigListener listener);

  public abstract void applyOptions(LaunchOptions options, long key);

  public abstract ConnectionService getConnectionService(long key);

  public abstract Account getAccount(long key);

  public abstract String getTitle(long key);

  public abstract RemoteSession getRemoteSession(short keyHigh, int keyMid, char keyLow);

  public abstract Deferred getPluginsAsync(long key);
}
