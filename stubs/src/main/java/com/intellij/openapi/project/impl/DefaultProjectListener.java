// Stands in for the host platform: told when the default project (the settings template) is created.
package com.intellij.openapi.project.impl;

import com.intellij.openapi.project.Project;

public interface DefaultProjectListener {
  void defaultProjectImplCreated(Project defaultProject);
}
