// Stands in for the host platform: a TypeScript declaration that exists only at compile time (interface, type alias).
package com.intellij.lang.javascript.psi.ecma6;

import com.intellij.lang.javascript.psi.JSElementBase;

public interface TypeScriptCompileTimeType extends JSElementBase {
}
