// Stands in for the host platform: finds the version-control root of a path: its nearest directory holding a .git directory,
// which belongs to the Git kind.
package com.intellij.openapi.vcs;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;

import java.nio.file.Files;
import java.nio.file.Path;

public final class ProjectLevelVcsManager {
  private static final ProjectLevelVcsManager INSTANCE = new ProjectLevelVcsManager();
  private static final AbstractVcs GIT = new AbstractVcs(new VcsKey("Git"));

  public static ProjectLevelVcsManager getInstance(Project project) {
    return INSTANCE;
  }

  public VirtualFile getVcsRootFor(FilePath file) {
    for (Path dir = Path.of(file.getPath()).toAbsolutePath().getParent(); dir != null; dir = dir.getParent()) {
      if (Files.isDirectory(dir.resolve(".git"))) return LocalFileSystem.getInstance().findFileByNioFile(dir);
    }
    return null;
  }

  /** The kind of the root that holds this file or directory. */
  public AbstractVcs getVcsFor(VirtualFile file) {
    for (Path dir = Path.of(file.getPath()).toAbsolutePath(); dir != null; dir = dir.getParent()) {
      if (Files.isDirectory(dir.resolve(".git"))) return GIT;
    }
    return null;
  }
}
