// Stands in for the host platform: takes a value.
package com.intellij.util;

public interface Consumer<T> {
  void consume(T t);
}
