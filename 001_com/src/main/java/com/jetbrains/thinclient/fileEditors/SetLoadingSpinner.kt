package com.jetbrains.thinclient.fileEditors

/**
 * Shows the loading spinner on the tab.
 *
 * @see ThinClientTabIconHolder.setLoadingSpinner
 */
internal suspend fun ThinClientTabIconHolder.showLoadingSpinner() {
  setLoadingSpinner()
}
