// Stands in for the host platform: asks the user to restart the IDE.
package com.intellij.util.ui

interface RestartDialog {
  fun showRestartRequired()
}

/** The platform's own dialog; the stand-in notes each request. */
object RestartDialogImpl {
  @Volatile
  var requests: Int = 0
    private set

  @JvmStatic
  fun showRestartRequired() {
    requests++
  }
}
