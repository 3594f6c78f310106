// Stands in for the host platform: application preferences, held in memory as they are put.
package com.intellij.ide;

import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Prefs {
  private static final Map<String, String> VALUES = new ConcurrentHashMap<>();

  private Prefs() {
  }

  public static String get(String key, String defaultValue) {
    return VALUES.getOrDefault(key, defaultValue);
  }

  public static void put(String key, String value) {
    if (value == null) VALUES.remove(key);
    else VALUES.put(key, value);
  }

  public static void remove(String key) {
    VALUES.remove(key);
  }

  public static long getLong(String key, long defaultValue) {
    String value = VALUES.get(key);
    return value == null ? defaultValue : Long.parseLong(value);
  }

  public static void putLong(String key, long value) {
    VALUES.put(key, Long.toString(value));
  }

  public static byte[] getByteArray(String key, byte[] defaultValue) {
    String value = VALUES.get(key);
    return value == null ? defaultValue : Base64.getDecoder().decode(value);
  }
}
