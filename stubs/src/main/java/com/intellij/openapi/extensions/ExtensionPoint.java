// Stands in for the host platform: an extension point that takes extensions at run time.
package com.intellij.openapi.extensions;

public interface ExtensionPoint<T> {
  void registerExtension(T extension);
}
