package com.intellij.ml.inline.completion

import com.intellij.openapi.application.ApplicationManager
import java.text.MessageFormat
import java.util.ResourceBundle

object MLCompletionMessageBundle {
  private val bundle: ResourceBundle by lazy { ResourceBundle.getBundle("messages.MLCompletionMessageBundle") }

  fun message(key: String, vararg params: Any): String = MessageFormat.format(bundle.getString(key), *params)
}

object NightlySupport {
  fun isNightlyOrUnitTest(): Boolean =
    ApplicationManager.getApplication().isUnitTestMode || System.getProperty("ide.nightly.build").toBoolean()
}
