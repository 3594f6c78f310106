// Stands in for the host platform: collection helpers.
package com.intellij.util.containers;

import java.util.function.Predicate;

public final class ContainerUtil {
  private ContainerUtil() {
  }

  public static <T> T find(Iterable<? extends T> iterable, Predicate<? super T> condition) {
    for (T item : iterable) {
      if (condition.test(item)) return item;
    }
    return null;
  }
}
