// Stands in for the host platform: a Python expression.
package com.jetbrains.python.psi;

public interface PyExpression extends PyElement {
}
