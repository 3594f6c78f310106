// Stands in for the host platform: the syntax tree of one file.
package com.intellij.psi;

import com.intellij.openapi.vfs.VirtualFile;

public interface PsiFile extends PsiNamedElement {
  VirtualFile getVirtualFile();

  PsiDirectory getContainingDirectory();
}
