package com.jetbrains.thinclient.fileEditors

import com.intellij.openapi.util.registry.Registry
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/** The icon of an editor tab whose file is still loading from the backend. */
class ThinClientTabIconHolder {
  val delayFromRegistry: Duration
    get() = Registry.intValue("thinClient.editor.tab.loading.spinner.delay.ms", 500).milliseconds

  @Volatile
  var loadingSpinner: Boolean = false
    private set

  fun setLoadingSpinner() {
    loadingSpinner = true
  }
}
