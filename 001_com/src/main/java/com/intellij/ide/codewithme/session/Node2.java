package com.intellij.ide.codewithme.session;

import com.intellij.ide.consent.ClientSettings2;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

public interface Node2 {
  ClientSettings2 getSettings(long key);

  void putValue(StringTable table, short keyHigh, int keyMiddle, Object value, char keyLow);

  Object getValue(StringTable table, long key);

  Subscription subscribeMapped(short keyHigh, int keyMiddle, StringTable source, StringTable target, Function fun, char keyLow);

  Subscription subscribeCombined(StringTable first, long key, StringTable second, StringTable third, BiFunction fun);

  Subscription subscribe(StringTable table, Consumer hook, long key);

  Subscription subscribeBoth(StringTable first, short keyHigh, StringTable second, int keyMiddle, Consumer consumer, char keyLow);
}
