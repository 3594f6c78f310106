// Stands in for the host platform: a command that the launcher runs, registered as <appStarter id="..."/>.
package com.intellij.openapi.application;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.extensions.impl.ExtensionsAreaImpl;
import com.intellij.serviceContainer.ComponentManagerImpl;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface ApplicationStarter {
  ExtensionPointName<ApplicationStarter> EP_NAME = new ExtensionPointName<>("com.intellij.appStarter");
  int NON_MODAL = 1;
  int ANY_MODALITY = 2;
  int NOT_IN_EDT = 3;

  default int getRequiredModality() {
    return NON_MODAL;
  }

  default void premain(List<String> args) {
  }

  default void main(List<String> args) {
  }

  static List<ExtensionsAreaImpl.Adapter> registered() {
    return ((ComponentManagerImpl)ApplicationManager.getApplication()).getExtensionArea().getAdapters(EP_NAME.getName());
  }

  static @Nullable ApplicationStarter findStarter(String id) {
    for (ExtensionsAreaImpl.Adapter adapter : registered()) {
      if (id.equals(adapter.extension.attributes().get("id")) && adapter.getInstance() instanceof ApplicationStarter starter) {
        return starter;
      }
    }
    return null;
  }
}
