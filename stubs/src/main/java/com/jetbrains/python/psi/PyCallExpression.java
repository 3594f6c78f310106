// Stands in for the host platform: a call such as ForeignKey(Author).
package com.jetbrains.python.psi;

public interface PyCallExpression extends PyExpression {
  PyExpression getCallee();

  PyExpression[] getArguments();
}
