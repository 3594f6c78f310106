package com.intellij.ml.inline.completion.impl.id

data class NativeServerId(val name: String) {
  override fun toString(): String = name
}
