// Stands in for the host platform: something that produces a value on demand.
package com.intellij.util;

@FunctionalInterface
public interface Producer<T> {
  T produce();
}
