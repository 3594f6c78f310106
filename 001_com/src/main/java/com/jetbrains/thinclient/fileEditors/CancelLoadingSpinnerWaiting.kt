package com.jetbrains.thinclient.fileEditors

import kotlinx.coroutines.Job

/**
 * Cancels the pending wait before the loading spinner is shown.
 */
internal suspend fun cancelLoadingSpinnerWaiting(
  loadingSpinnerWaiting: Job
) {
  loadingSpinnerWaiting.cancel()
}
