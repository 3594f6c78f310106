// Stands in for the host platform: an import statement.
package com.jetbrains.python.psi;

public interface PyImportStatementBase {
}
