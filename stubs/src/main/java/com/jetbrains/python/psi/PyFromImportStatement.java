// Stands in for the host platform: a `from m import x` statement.
package com.jetbrains.python.psi;

import com.intellij.psi.util.QualifiedName;

public interface PyFromImportStatement extends PyImportStatementBase {
  QualifiedName getImportSourceQName();
}
