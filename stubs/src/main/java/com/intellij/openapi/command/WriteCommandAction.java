// Stands in for the host platform: runs a change to files as one undoable command; here it just runs it.
package com.intellij.openapi.command;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.util.ThrowableRunnable;

public final class WriteCommandAction {
  private WriteCommandAction() {
  }

  public static Builder writeCommandAction(Project project, PsiFile... files) {
    return new Builder();
  }

  public static final class Builder {
    public <E extends Throwable> void run(ThrowableRunnable<E> action) throws E {
      action.run();
    }
  }
}
