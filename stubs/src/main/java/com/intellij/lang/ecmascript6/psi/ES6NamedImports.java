// Stands in for the host platform: the braces of an import declaration, { a, b }.
package com.intellij.lang.ecmascript6.psi;

import com.intellij.lang.javascript.psi.JSElement;

public interface ES6NamedImports extends JSElement {
}
