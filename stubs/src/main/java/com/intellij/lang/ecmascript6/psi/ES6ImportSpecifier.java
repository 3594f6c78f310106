// Stands in for the host platform: one name inside the braces of an import declaration.
package com.intellij.lang.ecmascript6.psi;

import com.intellij.lang.javascript.psi.JSElement;

public interface ES6ImportSpecifier extends JSElement {
}
