package com.jetbrains.rdserver.unattendedHost

import com.intellij.ui.ExperimentalUI

/** Stores the UI type; the backend has no style to reload and is never restarted for it. */
internal fun storeUiTypeInStoragesAndReloadStyle(isNewUi: Boolean, headless: Boolean, restartIfNeeded: Boolean) {
  ExperimentalUI.setNewUI(isNewUi)
}
