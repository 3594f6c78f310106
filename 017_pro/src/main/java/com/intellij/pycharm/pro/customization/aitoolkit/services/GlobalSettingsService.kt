/*
 * Application-level service that decides whether the AI toolkit should be shown and stores two
 * flags in the registry. isActive runs on the IO dispatcher. The alwaysShow flag forces true, and
 * the free tier forces false. Otherwise a HEAD request to the URL set in the registry decides,
 * with a built-in default used when that setting is empty.
 */
package com.intellij.pycharm.pro.customization.aitoolkit.services

import com.intellij.openapi.components.Service
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.python.sdk.PythonSdkUtil
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Service(Service.Level.APP)
class GlobalSettingsService {
  companion object {
    private const val DONT_SHOW_AGAIN = "aitoolkit.toolWindow.dontShowAgain"
    private const val ALWAYS_SHOW = "aitoolkit.toolWindow.alwaysShow"
    private const val IS_ACTIVE_S3_URL = "https://cdn.example/aitoolkit/helper/is-active-252"
    private const val TIMEOUT_MS = 3000
    private const val IS_ACTIVE_URL_KEY = "aitoolkit.isActive.url"
  }

  // Any failure of the remote HEAD check counts as inactive.
  suspend fun isActive(): Boolean = withContext(Dispatchers.IO) {
    if (alwaysShow) return@withContext true
    if (PythonSdkUtil.isFreeTier()) return@withContext false

    (URL(Registry.get(IS_ACTIVE_URL_KEY).asString().ifEmpty { IS_ACTIVE_S3_URL }).openConnection() as HttpURLConnection).run {
      try {
        connectTimeout = TIMEOUT_MS
        readTimeout = TIMEOUT_MS
        requestMethod = "HEAD"
        // Reading responseCode sends the request, and only exactly 200 counts as active, so a
        // redirect or 204 gives false.
        responseCode == 200
      }
      catch (e: Exception) {
        false
      }
      finally {
        // Runs on both the success path and the exception path, so the connection is released
        // either way.
        disconnect()
      }
    }
  }

  var dontShowAgain: Boolean
    get() = Registry.`is`(DONT_SHOW_AGAIN) && !alwaysShow
    set(value) {
      Registry.get(DONT_SHOW_AGAIN).setValue(value)
    }

  var alwaysShow: Boolean
    get() = Registry.`is`(ALWAYS_SHOW)
    set(value) {
      Registry.get(ALWAYS_SHOW).setValue(value)
    }
}
