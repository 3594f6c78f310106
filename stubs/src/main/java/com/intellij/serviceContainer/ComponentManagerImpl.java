// Stands in for the host platform: the container of one level's services, listeners and message bus.
package com.intellij.serviceContainer;

import com.intellij.ide.plugins.PluginDescriptors;
import com.intellij.openapi.components.ComponentManager;
import com.intellij.openapi.extensions.impl.ExtensionsAreaImpl;
import com.intellij.util.messages.MessageBus;
import com.intellij.util.messages.impl.MessageBusImpl;

import java.util.*;

public abstract class ComponentManagerImpl implements ComponentManager {
  private final Map<String, String> services;
  private final Map<String, List<String>> listenerClasses;
  private final Map<String, Object> serviceInstances = new HashMap<>();
  private final Map<String, List<Object>> listenerInstances = new HashMap<>();
  private final ExtensionsAreaImpl extensionArea;
  private final MessageBus messageBus = new MessageBusImpl(this::getListeners);

  protected ComponentManagerImpl(PluginDescriptors descriptors, String level) {
    services = descriptors.services.getOrDefault(level, Map.of());
    listenerClasses = descriptors.listeners.getOrDefault(level, Map.of());
    extensionArea = new ExtensionsAreaImpl(descriptors.extensions, this);
  }

  @Override
  public <T> T getService(Class<T> serviceClass) {
    String implementation = services.get(serviceClass.getName());
    if (implementation == null) return null;
    synchronized (serviceInstances) {
      Object instance = serviceInstances.get(serviceClass.getName());
      if (instance == null) {
        instance = PluginDescriptors.instantiate(implementation, this);
        if (instance != null) serviceInstances.put(serviceClass.getName(), instance);
      }
      return serviceClass.cast(instance);
    }
  }

  @Override
  public MessageBus getMessageBus() {
    return messageBus;
  }

  public ExtensionsAreaImpl getExtensionArea() {
    return extensionArea;
  }

  /** The listeners that descriptors register for a topic, created on first use; those that fail to construct are left out. */
  private List<Object> getListeners(String topicListenerClass) {
    synchronized (listenerInstances) {
      return listenerInstances.computeIfAbsent(topicListenerClass, topic -> {
        List<Object> result = new ArrayList<>();
        for (String className : listenerClasses.getOrDefault(topic, List.of())) {
          Object listener = PluginDescriptors.instantiate(className, this);
          if (listener != null) result.add(listener);
        }
        return result;
      });
    }
  }
}
