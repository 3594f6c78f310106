// Stands in for the host platform: an `import a.b, c` statement.
package com.jetbrains.python.psi;

public interface PyImportStatement extends PyImportStatementBase {
  PyImportElement[] getImportElements();
}
