// Stands in for the host platform: a project, holding what the descriptors register at project level.
package com.intellij.openapi.project.impl;

import com.intellij.ide.plugins.PluginDescriptors;
import com.intellij.openapi.project.Project;
import com.intellij.serviceContainer.ComponentManagerImpl;

import java.nio.file.Path;

public final class ProjectImpl extends ComponentManagerImpl implements Project {
  private final Path basePath;

  public ProjectImpl(PluginDescriptors descriptors, Path basePath) {
    super(descriptors, "project");
    this.basePath = basePath;
  }

  @Override
  public String getName() {
    return basePath.getFileName().toString();
  }

  @Override
  public String getBasePath() {
    return basePath.toString();
  }

  /** A project opened from a directory; the default project (the settings template) is not made here. */
  @Override
  public boolean isDefault() {
    return false;
  }
}
