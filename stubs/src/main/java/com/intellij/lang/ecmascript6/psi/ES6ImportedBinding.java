// Stands in for the host platform: the default binding of an import declaration, import a from "module".
package com.intellij.lang.ecmascript6.psi;

import com.intellij.lang.javascript.psi.JSElement;

public interface ES6ImportedBinding extends JSElement {
  ES6ImportDeclaration getDeclaration();
}
