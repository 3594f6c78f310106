// Stands in for the host platform: a JavaScript element with a name, exported or not.
package com.intellij.lang.javascript.psi;

public interface JSPsiElementBase extends JSElement {
  boolean isExported();
}
