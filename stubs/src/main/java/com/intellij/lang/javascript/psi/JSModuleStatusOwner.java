// Stands in for the host platform: a JavaScript file that knows whether it is a CommonJS module.
package com.intellij.lang.javascript.psi;

public interface JSModuleStatusOwner extends JSElement {
  boolean isCommonJSModule();
}
