package com.intellij.ml.llm.privacy.fileContentReaders

import com.intellij.ml.llm.privacy.PSString

object ContentsRedactor {
  val PRIVACY_MESSAGE: PSString = PSString("The content is hidden by the project's .aiignore rules")
}
