// Stands in for the host platform: a Python name or dotted name, such as models.Model.
package com.jetbrains.python.psi;

import com.intellij.psi.PsiReference;
import org.jetbrains.annotations.NotNull;

public interface PyReferenceExpression extends PyExpression {
  @NotNull PsiReference getReference();
}
