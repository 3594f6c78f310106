// Stands in for the host platform: one name of an import statement.
package com.jetbrains.python.psi;

import com.intellij.psi.util.QualifiedName;

public interface PyImportElement {
  QualifiedName getImportedQName();
}
