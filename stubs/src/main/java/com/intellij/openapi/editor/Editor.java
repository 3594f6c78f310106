// Stands in for the host platform: an editor of a document.
package com.intellij.openapi.editor;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolder;
import com.intellij.openapi.vfs.VirtualFile;

public interface Editor extends UserDataHolder {
  Document getDocument();

  CaretModel getCaretModel();

  Project getProject();

  VirtualFile getVirtualFile();

  javax.swing.JComponent getContentComponent();

  LogicalPosition visualToLogicalPosition(VisualPosition position);

  /** An editor here is never released, so never disposed. */
  default boolean isDisposed() {
    return false;
  }
}
