package com.intellij.lang.javascript.modules

/** The name by which an import statement refers to a module, such as "pkg" or "pkg/sub". */
class JSModuleNameInfo(val moduleName: String)
