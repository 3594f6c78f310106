// Stands in for the host platform: a URL with its query parameters.
package com.intellij.util

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class Url(private val base: String, val parameters: Map<String, String> = emptyMap()) {
  fun addParameters(added: Map<String, String>): Url = Url(base, parameters + added)

  override fun toString(): String =
    if (parameters.isEmpty()) base
    else base + "?" + parameters.entries.joinToString("&") { (k, v) -> "$k=${URLEncoder.encode(v, StandardCharsets.UTF_8)}" }
}
