// Stands in for the host platform: syntax-tree helpers.
package com.intellij.psi.util;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiManager;
import com.intellij.openapi.project.Project;

public final class PsiUtilCore {
  private PsiUtilCore() {
  }

  public static VirtualFile getVirtualFile(PsiElement element) {
    if (element == null) return null;
    PsiFile file = element instanceof PsiFile f ? f : element.getContainingFile();
    return file == null ? null : file.getOriginalFile().getVirtualFile();
  }

  public static PsiFileSystemItem findFileSystemItem(Project project, VirtualFile file) {
    PsiManager manager = PsiManager.getInstance(project);
    PsiFileSystemItem directory = manager.findDirectory(file);
    return directory != null ? directory : manager.findFile(file);
  }
}
