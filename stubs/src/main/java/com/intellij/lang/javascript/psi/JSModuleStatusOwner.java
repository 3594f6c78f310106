// Stands in for the host platform: a JavaScript file that knows which kind of module it is.
package com.intellij.lang.javascript.psi;

public interface JSModuleStatusOwner extends JSElement {
  enum ModuleStatus { NONE, ES6, COMMONJS }

  ModuleStatus getModuleStatus();

  default boolean isCommonJSModule() {
    return getModuleStatus() == ModuleStatus.COMMONJS;
  }
}
