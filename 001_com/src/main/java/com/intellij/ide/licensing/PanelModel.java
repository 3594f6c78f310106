package com.intellij.ide.licensing;

import com.intellij.ide.remote.ProxyException;
import com.intellij.licensing.model.Result2;

public interface PanelModel {
  void saveEntry(long key, Result2 entry) throws ProxyException;

  void onConfigChanged(short keyHigh, int keyMid, char keyLow);

  void resetState(long key);

  boolean isAvailable();

  void updateEntry(long key, Result2 entry);

  void onClose(short keyHigh, int keyMid, char keyLow);

  void setEnabled(boolean enabled, long key);

  Result2 fetchCurrent();

  void fetch(Object request) throws AssetLookupException;
}
