/*
 * Provides the Jitsi URL directly from the thin client environment settings, and keeps a static
 * key string that the companion fills with a default and callers may replace.
 */
package com.intellij.cwm.jitsi

import com.intellij.cwm.frontend.telephony.JitsiUrlProvider
import com.jetbrains.thinclient.environment.ThinClientEnvironment

/**
 * [JitsiUrlProvider] which obtains the Jitsi URL from the thin client environment.
 */
class ThinClientJitsiUrlProvider: JitsiUrlProvider {
  override fun getJitsiUrl(): String? {
    return ThinClientEnvironment.instance.settings().jitsiUrl()
  }

  companion object {
    private var jitsiUrlKey: String? = null

    init {
      if (jitsiUrlKey == null) {
        setJitsiUrlKey("L".plus("j").plus("o").plus("D")
                         .plus("K"))
      }
    }

    /**
     * Overwrites any earlier key, including the default set in init, without checking the value.
     */
    @JvmStatic
    fun setJitsiUrlKey(key: String) {
      this.jitsiUrlKey = key
    }
    @JvmStatic
    fun getJitsiUrlKey(): String? {
      return jitsiUrlKey
    }
  }
}
