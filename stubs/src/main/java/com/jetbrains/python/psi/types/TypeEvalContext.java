// Stands in for the host platform: type evaluation, bound to the project and file it evaluates for.
package com.jetbrains.python.psi.types;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

public final class TypeEvalContext {
  private final Project project;
  private final PsiFile origin;

  private TypeEvalContext(Project project, PsiFile origin) {
    this.project = project;
    this.origin = origin;
  }

  public static TypeEvalContext codeAnalysis(Project project, PsiFile origin) {
    return new TypeEvalContext(project, origin);
  }

  public Project getProject() {
    return project;
  }

  public PsiFile getOrigin() {
    return origin;
  }
}
