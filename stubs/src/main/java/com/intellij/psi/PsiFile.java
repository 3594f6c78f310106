// Stands in for the host platform: the syntax tree of one file.
package com.intellij.psi;

import com.intellij.openapi.vfs.VirtualFile;

public interface PsiFile extends PsiNamedElement {
  VirtualFile getVirtualFile();

  PsiDirectory getContainingDirectory();

  /** The file this one is a copy of; a file that is no copy is its own original. */
  default PsiFile getOriginalFile() {
    return this;
  }
}
