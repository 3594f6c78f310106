// Stands in for the host platform: the registered extensions of every point, created on first use.
package com.intellij.openapi.extensions.impl;

import com.intellij.ide.plugins.PluginDescriptors;
import com.intellij.ide.plugins.PluginDescriptors.Extension;

import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ExtensionsAreaImpl {
  private final Map<String, List<Adapter>> points = new HashMap<>();
  private final Object owner;

  /** One registered extension; its instance is made when first asked for, and stays null if it can't be made. */
  public final class Adapter {
    public final Extension extension;
    private Object instance;
    private boolean created;

    Adapter(Extension extension, Object instance) {
      this.extension = extension;
      this.instance = instance;
      this.created = instance != null;
    }

    public synchronized Object getInstance() {
      if (!created) {
        created = true;
        instance = extension.implementation() == null ? null : PluginDescriptors.instantiate(extension.implementation(), owner);
      }
      return instance;
    }
  }

  public ExtensionsAreaImpl(List<Extension> extensions, Object owner) {
    this.owner = owner;
    for (Extension extension : extensions) getAdapters(extension.point()).add(new Adapter(extension, null));
  }

  public synchronized List<Adapter> getAdapters(String point) {
    return points.computeIfAbsent(point, p -> new CopyOnWriteArrayList<>());
  }

  public List<Object> getExtensions(String point) {
    List<Object> result = new ArrayList<>();
    for (Adapter adapter : getAdapters(point)) {
      Object instance = adapter.getInstance();
      if (instance != null) result.add(instance);
    }
    return result;
  }

  public void registerExtension(String point, Object instance) {
    registerExtension(point, instance, Map.of());
  }

  /** Registers an instance with the attributes a descriptor would give it. */
  public void registerExtension(String point, Object instance, Map<String, String> attributes) {
    getAdapters(point).add(new Adapter(new Extension("", point, instance.getClass().getName(), attributes), instance));
  }
}
