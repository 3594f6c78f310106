package com.intellij.ml.llm.completion.cloud.context.mainEditor

import com.intellij.openapi.util.registry.Registry

interface ContextCollector {
  val id: String

  companion object {
    val EMPTY: ContextCollector = object : ContextCollector {
      override val id: String = "empty"
    }
  }
}

fun interface FileCollector {
  fun collect(text: String): String

  companion object {
    val PLAIN: FileCollector = FileCollector { it }
  }
}

object ContextCollectorUtils {
  /**
   * The strategy named (by id or name) in the registry key, else the default.
   */
  inline fun <reified T> selectWithOverrides(registryKey: String, default: T): T where T : Enum<T>, T : ContextCollector {
    val value = Registry.get(registryKey).asString()
    return enumValues<T>().firstOrNull { it.id == value || it.name == value } ?: default
  }
}
