// Stands in for the host platform: join links for a backend reached over SSH, made from the connection's parameters.
package com.intellij.remoteDev.util

import java.net.URLEncoder

data class SshLinkConnectionDetails(val idePath: String, val projectPath: String, val host: String?, val port: Int, val user: String?) {
  fun toParams(): Map<String, String> = listOfNotNull(
    "idePath" to idePath, "projectPath" to projectPath, host?.let { "host" to it }, "port" to port.toString(), user?.let { "user" to it },
  ).toMap()
}

object RemoteDevProtocolUtil {
  private fun query(params: Map<String, String>) =
    params.entries.joinToString("&") { (key, value) -> key + "=" + URLEncoder.encode(value, Charsets.UTF_8) }

  @JvmStatic
  fun createHttpUrl(params: Map<String, String>): String = "http://localhost/remote-dev/ssh?" + query(params)

  @JvmStatic
  fun createGatewayUrl(params: Map<String, String>): String = "remote-dev://connect#type=ssh&" + query(params)
}
