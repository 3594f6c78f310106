// Stands in for the host platform: an assignment statement.
package com.jetbrains.python.psi;

public interface PyAssignmentStatement extends PyElement {
  PyExpression[] getTargets();

  PyExpression getAssignedValue();
}
