package com.jetbrains.rdserver.lux.services

import com.intellij.openapi.components.service

/** The backend's host of the windows that clients draw. */
class LuxHostService {
  @Volatile
  var isWelcomeFrameShowingPostponed: Boolean = false
    private set

  private val adapters = java.util.concurrent.ConcurrentHashMap<Int, com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter>()

  /** The adapter of the window that clients know by [id]. */
  fun getAdapter(id: Int): com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter? = adapters[id]

  /** Keeps the welcome frame hidden until a client asks for it. */
  fun postponeWelcomeFrameShowing() {
    isWelcomeFrameShowingPostponed = true
  }

  companion object {
    @JvmStatic
    fun getInstance(): LuxHostService = service()
  }
}
