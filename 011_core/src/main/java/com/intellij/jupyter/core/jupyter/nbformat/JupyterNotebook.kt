package com.intellij.jupyter.core.jupyter.nbformat

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** The notebook metadata that sessions use: its kernel spec, which a session may replace, and its language. */
class JupyterNotebook(var kernelSpec: JupyterKernelSpec?, private val languageInfoName: String?) {
  val language: String? get() = kernelSpec?.language ?: languageInfoName

  companion object {
    fun parse(text: String): JupyterNotebook {
      val metadata = Json.parseToJsonElement(text).jsonObject["metadata"] as? JsonObject
      val spec = metadata?.get("kernelspec") as? JsonObject
      val kernelSpec = spec?.string("name")?.let { JupyterKernelSpec(it, spec.string("display_name") ?: it, spec.string("language")) }
      return JupyterNotebook(kernelSpec, (metadata?.get("language_info") as? JsonObject)?.string("name"))
    }

    private fun JsonObject.string(key: String): String? = get(key)?.jsonPrimitive?.contentOrNull
  }
}
