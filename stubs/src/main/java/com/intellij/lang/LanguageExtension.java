// Stands in for the host platform: the extension that descriptors register for a language on one point.
package com.intellij.lang;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.extensions.impl.ExtensionsAreaImpl;
import com.intellij.serviceContainer.ComponentManagerImpl;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LanguageExtension<T> {
  private final String epName;

  public LanguageExtension(@NotNull String epName) {
    this.epName = epName;
  }

  /** The first extension registered with {@code language="<the language's id>"} that can be created, or null. */
  @SuppressWarnings("unchecked")
  public @Nullable T forLanguage(@NotNull Language language) {
    ExtensionsAreaImpl area = ((ComponentManagerImpl)ApplicationManager.getApplication()).getExtensionArea();
    for (ExtensionsAreaImpl.Adapter adapter : area.getAdapters(epName)) {
      if (language.getID().equals(adapter.extension.attributes().get("language")) && adapter.getInstance() != null) {
        return (T)adapter.getInstance();
      }
    }
    return null;
  }
}
