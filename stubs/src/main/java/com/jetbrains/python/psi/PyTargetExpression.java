// Stands in for the host platform: the target of an assignment.
package com.jetbrains.python.psi;

public interface PyTargetExpression extends PyExpression {
  PyExpression findAssignedValue();
}
