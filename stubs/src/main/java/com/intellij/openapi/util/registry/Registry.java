// Stands in for the host platform: the registry of advanced settings, holding the values put in.
package com.intellij.openapi.util.registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Registry {
  private static final Map<String, RegistryValue> values = new ConcurrentHashMap<>();

  private Registry() {
  }

  public static RegistryValue get(String key) {
    return values.computeIfAbsent(key, k -> new RegistryValue());
  }

  public static boolean is(String key, boolean defaultValue) {
    RegistryValue value = values.get(key);
    return value == null || value.asString().isEmpty() ? defaultValue : Boolean.parseBoolean(value.asString());
  }

  public static int intValue(String key, int defaultValue) {
    RegistryValue value = values.get(key);
    if (value == null) return defaultValue;
    try {
      return Integer.parseInt(value.asString().trim());
    }
    catch (NumberFormatException e) {
      return defaultValue;
    }
  }
}
