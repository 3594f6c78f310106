// Stands in for the host platform: string properties kept per project (or for the application), in memory.
package com.intellij.ide.util;

import com.intellij.openapi.project.Project;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class PropertiesComponent {
  private static final Map<Project, PropertiesComponent> PROJECT_INSTANCES = new WeakHashMap<>();
  private final Map<String, String> values = new ConcurrentHashMap<>();

  public static PropertiesComponent getInstance(Project project) {
    synchronized (PROJECT_INSTANCES) {
      return PROJECT_INSTANCES.computeIfAbsent(project, p -> new PropertiesComponent());
    }
  }

  private static final PropertiesComponent APPLICATION_INSTANCE = new PropertiesComponent();

  public static PropertiesComponent getInstance() {
    return APPLICATION_INSTANCE;
  }

  public boolean getBoolean(String name) {
    return Boolean.parseBoolean(values.get(name));
  }

  public void setValue(String name, boolean value) {
    values.put(name, String.valueOf(value));
  }

  public String getValue(String name) {
    return values.get(name);
  }

  /** A null value removes the property. */
  public void setValue(String name, String value) {
    if (value == null) values.remove(name);
    else values.put(name, value);
  }
}
