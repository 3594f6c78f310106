// Stands in for the host platform: a JavaScript declaration that can be exported.
package com.intellij.lang.javascript.psi;

public interface JSElementBase extends JSPsiElementBase {
  boolean isExportedWithDefault();
}
