// Stands in for the host platform: disposes a disposable once.
package com.intellij.openapi.util;

import com.intellij.openapi.Disposable;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class Disposer {
  private static final Set<Disposable> disposed = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

  private Disposer() {
  }

  public static void dispose(Disposable disposable) {
    if (disposed.add(disposable)) disposable.dispose();
  }
}
