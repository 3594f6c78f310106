package com.jetbrains.thinclient.fileEditors

import kotlinx.coroutines.delay

/**
 * Waits for the registry-configured delay before the loading spinner may be shown.
 *
 * @see ThinClientTabIconHolder.delayFromRegistry
 */
internal suspend fun ThinClientTabIconHolder.delayLoadingSpinner() {
  delay(delayFromRegistry)
}
