// Stands in for the host platform: an export declaration, export { a, b } or export { a } from "module".
package com.intellij.lang.ecmascript6.psi;

import com.intellij.lang.javascript.psi.JSElement;

public interface ES6ExportDeclaration extends JSElement {
  boolean isReExport();
}
