package com.jetbrains.codeWithMe.licensing

import java.security.cert.CertPathValidator
import java.security.cert.CertificateFactory
import java.security.cert.PKIXParameters
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate

/** Accepts a certificate only through a chain of the given intermediates that ends in one of [rootCertificates]. */
class CertificateVerifier(private val rootCertificates: List<ByteArray>) {
  class Verified(val certificate: X509Certificate)

  /** Throws when the chain does not validate; [checkValidity] false validates at the certificate's own start date. */
  fun verify(certificate: ByteArray, intermediateCertificates: List<ByteArray>, checkValidity: Boolean): Verified {
    val factory = CertificateFactory.getInstance("X.509")
    fun parse(bytes: ByteArray) = factory.generateCertificate(bytes.inputStream()) as X509Certificate
    val leaf = parse(certificate)
    val parameters = PKIXParameters(rootCertificates.map { TrustAnchor(parse(it), null) }.toSet()).apply {
      isRevocationEnabled = false
      if (!checkValidity) date = leaf.notBefore
    }
    CertPathValidator.getInstance("PKIX").validate(factory.generateCertPath(listOf(leaf) + intermediateCertificates.map(::parse)), parameters)
    return Verified(leaf)
  }
}
