// Stands in for the host platform: a project's root settings, here only its SDK.
package com.intellij.openapi.roots;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;

import java.util.Map;
import java.util.WeakHashMap;

public final class ProjectRootManager {
  private static final Map<Project, ProjectRootManager> instances = new WeakHashMap<>();
  private volatile Sdk projectSdk;

  public static ProjectRootManager getInstance(Project project) {
    synchronized (instances) {
      return instances.computeIfAbsent(project, p -> new ProjectRootManager());
    }
  }

  public Sdk getProjectSdk() {
    return projectSdk;
  }

  public void setProjectSdk(Sdk sdk) {
    projectSdk = sdk;
  }
}
