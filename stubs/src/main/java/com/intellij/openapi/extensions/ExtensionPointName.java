// Stands in for the host platform: names an extension point and hands out its registered extensions.
package com.intellij.openapi.extensions;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.extensions.impl.ExtensionsAreaImpl;
import com.intellij.serviceContainer.ComponentManagerImpl;

import java.util.List;

public final class ExtensionPointName<T> {
  private final String name;

  public ExtensionPointName(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  @SuppressWarnings("unchecked")
  public List<T> getExtensionList() {
    return (List<T>)area().getExtensions(name);
  }

  /** The first extension that matches; one that fails while tested is skipped. */
  public T findFirstSafe(java.util.function.Predicate<? super T> predicate) {
    for (T extension : getExtensionList()) {
      try {
        if (predicate.test(extension)) return extension;
      }
      catch (RuntimeException e) {
        com.intellij.openapi.diagnostic.Logger.getInstance(ExtensionPointName.class).warn("Extension of " + name + " failed", e);
      }
    }
    return null;
  }

  public ExtensionPoint<T> getPoint() {
    return extension -> area().registerExtension(name, extension);
  }

  private static ExtensionsAreaImpl area() {
    return ((ComponentManagerImpl)ApplicationManager.getApplication()).getExtensionArea();
  }
}
