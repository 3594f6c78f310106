// Stands in for the host platform: disposes a disposable once.
package com.intellij.openapi.util;

import com.intellij.openapi.Disposable;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Disposer {
  private static final Set<Disposable> disposed = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
  private static final Map<Disposable, List<Disposable>> children = Collections.synchronizedMap(new WeakHashMap<>());

  private Disposer() {
  }

  public static void dispose(Disposable disposable) {
    if (!disposed.add(disposable)) return;
    List<Disposable> own = children.remove(disposable);
    if (own != null) own.reversed().forEach(Disposer::dispose);
    disposable.dispose();
  }

  /** The child is disposed with its parent, before it. */
  public static void register(Disposable parent, Disposable child) {
    children.computeIfAbsent(parent, p -> new CopyOnWriteArrayList<>()).add(child);
  }

  public static boolean isDisposed(Disposable disposable) {
    return disposed.contains(disposable);
  }

  /** A new object at each call (a lambda that captures nothing would be one shared instance). */
  public static Disposable newDisposable() {
    return new Disposable.Default() {
    };
  }

  public static Disposable newDisposable(Disposable parent) {
    Disposable disposable = newDisposable();
    register(parent, disposable);
    return disposable;
  }
}
