// Stands in for the host platform: an export assignment, export = <expression>.
package com.intellij.lang.ecmascript6.psi;

import com.intellij.lang.javascript.psi.JSElement;

public interface JSExportAssignment extends JSElement {
}
