package com.intellij.javascript.runtime

import com.intellij.openapi.extensions.ExtensionPointName

/** Contributes one JavaScript runtime type; the registered providers are the known runtime types. */
interface JSRuntimeProvider {
  val runtimeType: JSRuntimeType

  companion object {
    @JvmField
    val EP_NAME: ExtensionPointName<JSRuntimeProvider> = ExtensionPointName("com.intellij.javascript.runtimeProvider")

    @JvmStatic
    fun findRuntimeType(id: String): JSRuntimeType? = EP_NAME.extensionList.firstOrNull { it.runtimeType.id == id }?.runtimeType
  }
}

internal class NodeRuntimeProvider : JSRuntimeProvider {
  override val runtimeType: JSRuntimeType = JSRuntimeType("node", "Node.js")
}

internal class BunRuntimeProvider : JSRuntimeProvider {
  override val runtimeType: JSRuntimeType = JSRuntimeType("bun", "Bun")
}
