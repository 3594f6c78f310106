// Stands in for the host platform: a message bus that calls each listener registered for a topic, in turn.
package com.intellij.util.messages.impl;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.util.messages.MessageBus;
import com.intellij.util.messages.Topic;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.function.Function;

public final class MessageBusImpl implements MessageBus {
  private static final Logger LOG = Logger.getInstance(MessageBusImpl.class);
  private final Function<String, List<Object>> listeners;

  public MessageBusImpl(Function<String, List<Object>> listeners) {
    this.listeners = listeners;
  }

  /** A listener that throws is logged, and the others are still called. */
  @Override
  public <L> L syncPublisher(Topic<L> topic) {
    Class<L> type = topic.getListenerClass();
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
      if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
      for (Object listener : listeners.apply(type.getName())) {
        try {
          method.invoke(listener, args);
        }
        catch (InvocationTargetException e) {
          LOG.warn("Listener " + listener.getClass().getName() + " failed in " + method.getName(), e.getCause());
        }
      }
      return null;
    }));
  }
}
