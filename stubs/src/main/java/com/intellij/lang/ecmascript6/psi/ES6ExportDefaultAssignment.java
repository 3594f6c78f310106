// Stands in for the host platform: export default <expression>.
package com.intellij.lang.ecmascript6.psi;

import com.intellij.lang.javascript.psi.JSElement;

public interface ES6ExportDefaultAssignment extends JSElement {
}
