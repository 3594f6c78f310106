// Stands in for the host platform: a message bus that calls each listener registered for a topic, in turn.
package com.intellij.util.messages.impl;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.util.messages.MessageBus;
import com.intellij.util.messages.MessageBusConnection;
import com.intellij.util.messages.Topic;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

public final class MessageBusImpl implements MessageBus {
  private static final Logger LOG = Logger.getInstance(MessageBusImpl.class);
  private final Function<String, List<Object>> listeners;
  private final Map<String, List<Object>> subscribed = new ConcurrentHashMap<>();

  public MessageBusImpl(Function<String, List<Object>> listeners) {
    this.listeners = listeners;
  }

  /** A listener that throws is logged, and the others are still called. */
  @Override
  public <L> L syncPublisher(Topic<L> topic) {
    Class<L> type = topic.getListenerClass();
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
      if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
      List<Object> all = new ArrayList<>(listeners.apply(type.getName()));
      all.addAll(subscribed.getOrDefault(type.getName(), List.of()));
      for (Object listener : all) {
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

  /** A subscription through the connection lasts until its parent is disposed. */
  @Override
  public MessageBusConnection connect(Disposable parentDisposable) {
    List<Object> own = new CopyOnWriteArrayList<>();
    MessageBusConnection connection = new MessageBusConnection() {
      @Override
      public <L> void subscribe(Topic<L> topic, L handler) {
        own.add(handler);
        subscribed.computeIfAbsent(topic.getListenerClass().getName(), k -> new CopyOnWriteArrayList<>()).add(handler);
      }

      @Override
      public void dispose() {
        subscribed.values().forEach(handlers -> handlers.removeAll(own));
      }
    };
    Disposer.register(parentDisposable, connection);
    return connection;
  }
}
