// Stands in for the host platform: opens projects and closes them, telling the application's listeners.
package com.intellij.openapi.project;

import com.intellij.ide.plugins.PluginDescriptors;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.PathManager;
import com.intellij.openapi.application.impl.ApplicationImpl;
import com.intellij.openapi.project.impl.ProjectImpl;

import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ProjectManager {
  private static final ProjectManager INSTANCE = new ProjectManager();
  private final List<Project> openProjects = new CopyOnWriteArrayList<>();
  private final java.util.Set<Project> closedProjects = java.util.Collections.synchronizedSet(java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>()));

  public static ProjectManager getInstance() {
    return INSTANCE;
  }

  private Project defaultProject;

  /** The settings template, kept under the configuration folder. */
  public synchronized Project getDefaultProject() {
    if (defaultProject == null) {
      PluginDescriptors descriptors = ((ApplicationImpl)ApplicationManager.getApplication()).descriptors;
      defaultProject = new ProjectImpl(descriptors, PathManager.getConfigDir().resolve("default"), true);
    }
    return defaultProject;
  }

  public Project loadAndOpenProject(String path) {
    PluginDescriptors descriptors = ((ApplicationImpl)ApplicationManager.getApplication()).descriptors;
    Project project = new ProjectImpl(descriptors, Path.of(path).toAbsolutePath());
    openProjects.add(project);
    com.intellij.openapi.startup.ProjectActivityKt.runProjectActivities(project);
    return project;
  }

  public boolean isClosed(Project project) {
    return closedProjects.contains(project);
  }

  public boolean closeAndDispose(Project project) {
    if (!openProjects.remove(project)) return false;
    closedProjects.add(project);
    ApplicationManager.getApplication().getMessageBus().syncPublisher(ProjectCloseListener.TOPIC).projectClosed(project);
    return true;
  }
}
