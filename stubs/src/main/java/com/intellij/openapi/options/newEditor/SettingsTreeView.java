// Stands in for the host platform: the project a settings page belongs to: the given one (no page here is bound to another).
package com.intellij.openapi.options.newEditor;

import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.project.Project;

public final class SettingsTreeView {
  public static Project prepareProject(Project project, Configurable configurable) {
    return project;
  }
}
