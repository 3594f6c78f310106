// Stands in for the host platform: a reference by name in JavaScript code.
package com.intellij.lang.javascript.psi;

public interface JSReferenceExpression extends JSElement {
  /** Whether the reference stands where only a type may stand. */
  boolean isInTypeContext();
}
