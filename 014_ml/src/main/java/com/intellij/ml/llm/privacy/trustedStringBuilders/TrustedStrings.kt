package com.intellij.ml.llm.privacy.trustedStringBuilders

import com.intellij.ml.llm.privacy.PSString

val NL: PSString = PSString("\n")

/**
 * The program's own constant text, safe by construction.
 */
val String.privacyConst: PSString
  get() = PSString(this)
