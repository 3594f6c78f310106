package com.intellij.lang.javascript.refactoring.extractMethod

enum class FunctionDeclarationType {
  FUNCTION_DECLARATION,
  ARROW_FUNCTION,
  METHOD
}
