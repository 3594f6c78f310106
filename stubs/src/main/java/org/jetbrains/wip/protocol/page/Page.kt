// Stands in for the host platform: the protocol's Page domain.
package org.jetbrains.wip.protocol.page

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.jetbrains.wip.protocol.WipRequest

class Enable : WipRequest("Page.enable")

class Navigate(url: String) : WipRequest("Page.navigate", JsonObject(mapOf("url" to JsonPrimitive(url))))
