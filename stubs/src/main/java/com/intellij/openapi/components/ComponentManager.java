// Stands in for the host platform: what holds services and a message bus.
package com.intellij.openapi.components;

import com.intellij.util.messages.MessageBus;

public interface ComponentManager {
  <T> T getService(Class<T> serviceClass);

  MessageBus getMessageBus();
}
