// Stands in for the host platform: the licensing facade; no licence is known here, so it has no metadata.
package com.intellij.ui

class LicensingFacade private constructor() {
  val metadata: String? = null

  /** The confirmation stamp of a licence for [productCode]; there is none here. */
  fun getConfirmationStamp(productCode: String): String? = null

  companion object {
    private val instance = LicensingFacade()

    @JvmStatic
    fun getInstance(): LicensingFacade? = instance
  }
}
