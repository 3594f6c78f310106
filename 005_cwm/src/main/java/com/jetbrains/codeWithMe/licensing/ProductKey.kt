package com.jetbrains.codeWithMe.licensing

/** A product key handed out as a confirmation stamp. Only the licence server can vouch for a key, and none is reachable here: every key is rejected. */
class ProductKey(private val key: String) {
  fun isRejectedFor(productCode: String): Boolean = true
}
