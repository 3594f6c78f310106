package com.intellij.cwm.licensing

/** The product codes of the licences that allow collaborative sessions. */
object LicenseData {
  val entries: List<String> = listOf("PCWMP", "PCWMR")
}
