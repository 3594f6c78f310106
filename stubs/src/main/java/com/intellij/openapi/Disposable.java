// Stands in for the host platform: something that releases what it holds when disposed.
package com.intellij.openapi;

public interface Disposable {
  void dispose();

  interface Default extends Disposable {
    @Override
    default void dispose() {
    }
  }
}
