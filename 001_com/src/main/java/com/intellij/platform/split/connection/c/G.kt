package com.intellij.platform.split.connection.c

/** A plug-in installed on the backend: its name, id and version. */
class p(private val name: String, private val id: String, private val version: String) {
  fun G(): String = name

  fun c(): String = id

  fun d(): String = version
}

/** The backend's product: its code, baseline, edition, whether it is a plug-in product, and its plug-ins. */
class G(
  private val code: String,
  private val baseline: Int,
  private val edition: String,
  private val pluginProduct: Boolean,
  private val plugins: List<p>,
) {
  fun a(): String = code

  fun g(): Int = baseline

  fun e(): String = edition

  fun d(): Boolean = pluginProduct

  fun c(): List<p> = plugins

  override fun toString(): String = "$code-$baseline ($edition)"
}
