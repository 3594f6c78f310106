package com.intellij.lang.javascript.refactoring.extractMethod

interface JSExtractFunctionSettings {
  val declarationType: FunctionDeclarationType

  /** Whether the user could choose the declaration type in this extraction. */
  val isDeclarationTypeConfigurable: Boolean
}
