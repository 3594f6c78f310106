// Stands in for the host platform: the registry of advanced settings, holding the values put in.
package com.intellij.openapi.util.registry;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.impl.ApplicationImpl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Registry {
  private static final Map<String, RegistryValue> values = new ConcurrentHashMap<>();

  private Registry() {
  }

  public static RegistryValue get(String key) {
    return values.computeIfAbsent(key, k -> {
      RegistryValue value = new RegistryValue();
      ((ApplicationImpl)ApplicationManager.getApplication()).descriptors.extensions.stream()
        .filter(e -> e.point().equals("com.intellij.registryKey") && k.equals(e.attributes().get("key"))).findFirst()
        .ifPresent(e -> value.setValue(e.attributes().getOrDefault("defaultValue", "")));
      return value;
    });
  }

  public static boolean is(String key) {
    return is(key, false);
  }

  public static boolean is(String key, boolean defaultValue) {
    RegistryValue value = values.get(key);
    return value == null || value.asString().isEmpty() ? defaultValue : Boolean.parseBoolean(value.asString());
  }

  public static String stringValue(String key) {
    return get(key).asString();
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

  /** The value when it lies within the bounds, else the default. */
  public static int intValue(String key, int defaultValue, int minValue, int maxValue) {
    int value = intValue(key, defaultValue);
    return value < minValue || value > maxValue ? defaultValue : value;
  }
}
