// Stands in for the host platform: a project, holding what the descriptors register at project level.
package com.intellij.openapi.project.impl;

import com.intellij.ide.plugins.PluginDescriptors;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.serviceContainer.ComponentManagerImpl;

import java.nio.file.Path;

public final class ProjectImpl extends ComponentManagerImpl implements Project {
  private final Path basePath;
  private final boolean isDefault;
  private final UserDataHolderBase userData = new UserDataHolderBase();

  public ProjectImpl(PluginDescriptors descriptors, Path basePath) {
    this(descriptors, basePath, false);
  }

  public ProjectImpl(PluginDescriptors descriptors, Path basePath, boolean isDefault) {
    super(descriptors, "project");
    this.basePath = basePath;
    this.isDefault = isDefault;
  }

  @Override
  public <T> T getUserData(Key<T> key) {
    return userData.getUserData(key);
  }

  @Override
  public <T> void putUserData(Key<T> key, T value) {
    userData.putUserData(key, value);
  }

  @Override
  public String getName() {
    return basePath.getFileName().toString();
  }

  @Override
  public String getBasePath() {
    return basePath.toString();
  }

  /** Whether this is the default project (the settings template) rather than one opened from a directory. */
  @Override
  public boolean isDefault() {
    return isDefault;
  }
}
