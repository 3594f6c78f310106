// Stands in for the host platform: the syntax tree of one file.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;

public interface PsiFile extends PsiFileSystemItem {
  VirtualFile getVirtualFile();

  PsiDirectory getContainingDirectory();

  /** The deepest element whose range holds the offset, or null. */
  default PsiElement findElementAt(int offset) {
    PsiElement current = this;
    descend:
    while (true) {
      for (PsiElement child = current.getFirstChild(); child != null; child = child.getNextSibling()) {
        TextRange range = child.getTextRange();
        if (range != null && range.getStartOffset() <= offset && offset < range.getEndOffset()) {
          current = child;
          continue descend;
        }
      }
      return current == this ? null : current;
    }
  }

  /** The file this one is a copy of; a file that is no copy is its own original. */
  default PsiFile getOriginalFile() {
    return this;
  }
}
