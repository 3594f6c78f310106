// Stands in for the host platform: the application, holding what every part's descriptor registers at application level.
package com.intellij.openapi.application.impl;

import com.intellij.ide.plugins.PluginDescriptors;
import com.intellij.openapi.application.Application;
import com.intellij.serviceContainer.ComponentManagerImpl;

public final class ApplicationImpl extends ComponentManagerImpl implements Application {
  public final PluginDescriptors descriptors;

  public ApplicationImpl() {
    this(PluginDescriptors.load());
  }

  private ApplicationImpl(PluginDescriptors descriptors) {
    super(descriptors, "application");
    this.descriptors = descriptors;
  }
}
