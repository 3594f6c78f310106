// Stands in for the host platform: a TypeScript module or namespace declaration.
package com.intellij.lang.javascript.psi.ecma6;

import com.intellij.lang.javascript.psi.JSElementBase;

public interface TypeScriptModule extends JSElementBase {
  /** A module declared by a quoted name, declare module "name". */
  boolean isExternal();

  default boolean isInternal() {
    return !isExternal();
  }
}
