package com.intellij.ml.inline.completion.impl.cache

import com.intellij.ml.inline.completion.impl.diagnostic.PluginCacheType
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds the plugin's completion caches, one per cache type, keyed by request text.
 */
object MLInlineCompletionCacheController {
  private val caches = ConcurrentHashMap<PluginCacheType, MutableMap<String, List<String>>>()

  fun getCache(type: PluginCacheType): MutableMap<String, List<String>> = caches.computeIfAbsent(type) { ConcurrentHashMap() }

  fun invalidateAllCaches() {
    caches.values.forEach { it.clear() }
  }
}
