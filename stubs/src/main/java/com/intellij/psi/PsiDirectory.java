// Stands in for the host platform: a directory seen from the syntax-tree side.
package com.intellij.psi;

import com.intellij.openapi.vfs.VirtualFile;

public interface PsiDirectory extends PsiFileSystemItem {
  VirtualFile getVirtualFile();

  PsiFile findFile(String name);

  PsiDirectory getParentDirectory();
}
