// Stands in for the host platform: the copy, cut and paste operations of a component's selected elements.
package com.intellij.ide;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import javax.swing.JComponent;

public abstract class CopyPasteDelegator {
  private final Project project;
  private final JComponent component;
  private final CopyProvider copyProvider = new CopyProvider() {
  };
  private final CutProvider cutProvider = new CutProvider() {
  };
  private final PasteProvider pasteProvider = new PasteProvider() {
  };

  protected CopyPasteDelegator(Project project, JComponent component) {
    this.project = project;
    this.component = component;
  }

  protected abstract PsiElement[] getSelectedElements(DataContext dataContext);

  public CopyProvider getCopyProvider() {
    return copyProvider;
  }

  public CutProvider getCutProvider() {
    return cutProvider;
  }

  public PasteProvider getPasteProvider() {
    return pasteProvider;
  }
}
