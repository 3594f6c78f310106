// Stands in for the host platform: an import declaration.
package com.intellij.lang.ecmascript6.psi;

import com.intellij.lang.javascript.psi.JSElement;

public interface ES6ImportDeclaration extends JSElement {
  ES6NamedImports getNamedImports();
}
