package com.jetbrains.thinclient.connection.certificates

import java.security.cert.X509Certificate

object CertificateExtensions {
  private val STRING_TAGS = setOf(0x04, 0x0C, 0x13, 0x16)

  /** The text of the certificate's extension [extensionId] (an object identifier), whose value is a DER string. */
  fun readValue(certificate: X509Certificate, extensionId: String): String {
    val wrapped = certificate.getExtensionValue(extensionId)
      ?: throw IllegalArgumentException("The certificate has no extension $extensionId")
    var value = unwrap(wrapped)
    if (value.isNotEmpty() && (value[0].toInt() and 0xff) in STRING_TAGS) value = unwrap(value)
    return String(value, Charsets.UTF_8)
  }

  /** The content of a DER element: its tag, its length in short or long form, then the bytes. */
  private fun unwrap(element: ByteArray): ByteArray {
    require(element.size >= 2) { "Not a DER element" }
    val first = element[1].toInt() and 0xff
    var offset = 2
    val length = if (first < 0x80) first
    else (0 until (first and 0x7f)).fold(0) { acc, _ -> (acc shl 8) or (element[offset++].toInt() and 0xff) }
    require(offset + length <= element.size) { "A DER element is cut short" }
    return element.copyOfRange(offset, offset + length)
  }
}
