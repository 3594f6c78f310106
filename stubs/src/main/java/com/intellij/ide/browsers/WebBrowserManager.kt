// Stands in for the host platform: the list of browsers this machine knows, by id; Debian's Chromium is the one it knows.
package com.intellij.ide.browsers

import java.util.UUID

class WebBrowser(val id: UUID, val path: String)

class WebBrowserManager private constructor() {
  val browsers: List<WebBrowser> = listOf(WebBrowser(UUID.nameUUIDFromBytes("chromium".toByteArray()), "/usr/bin/chromium"))

  fun findBrowserById(id: UUID): WebBrowser? = browsers.firstOrNull { it.id == id }

  companion object {
    private val instance = WebBrowserManager()

    @JvmStatic
    fun getInstance(): WebBrowserManager = instance
  }
}
