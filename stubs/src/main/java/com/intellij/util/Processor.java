// Stands in for the host platform: handles a value and says whether to go on.
package com.intellij.util;

public interface Processor<T> {
  boolean process(T t);
}
