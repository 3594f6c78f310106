package com.intellij.ide.consent2;

public interface BackgroundTask {
  boolean isActive(short keyHigh, int keyMiddle, char keyLow);
}
