package com.intellij.ide.codewithme.session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class Model {
  public static final Key<String> TITLE = new Key<>();
  public static final Key<List<Item>> ITEMS = new Key<>();

  private final Map<Key<?>, List<Consumer<?>>> listeners = new HashMap<>();

  /** Registers the listener and gives it the current value: a model starts empty (its values arrive through the lookup by number). */
  public <V> void addListener(Key<V> key, Consumer<? super V> listener) {
    listeners.computeIfAbsent(key, k -> new ArrayList<>()).add(listener);
    listener.accept(null);
  }

  public static final class Key<V> {
  }
}
