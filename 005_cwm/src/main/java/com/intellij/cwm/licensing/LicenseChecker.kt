/*
 * Decides whether the IDE holds a usable license for any entry in licenseEntries by reading each
 * entry's confirmation stamp from LicensingFacade. checkLicense() accepts a stamp by one of three
 * prefixes. The first is a product key that ProductKey must not reject. The second is a signed
 * stamp whose certificate chain CertificateVerifier checks against two root certificates, and
 * whose signature and timestamp must hold. The third is an evaluation stamp with an expiry time,
 * which counts only in EAP builds. The init block fills encodedStrings before decodeString() reads
 * it, and decodeString() caches each result in decodedStrings.
 */
package com.intellij.cwm.licensing

import com.intellij.openapi.application.impl.ApplicationInfoImpl
import com.intellij.openapi.util.registry.Registry
import com.intellij.ui.LicensingFacade
import com.jetbrains.codeWithMe.licensing.CertificateVerifier
import com.jetbrains.codeWithMe.licensing.ProductKey
import java.security.Signature
import java.security.cert.X509Certificate
import java.util.Base64
import java.util.Date
import kotlin.math.abs

object LicenseChecker {
  // Seed passed to the lookup of the encoded constants used by checkLicense()
  private const val CONSTANT_SEED = 118910126569616L

  // Per-position mask applied when unpacking the encoded string pools
  private val poolMask = intArrayOf(3, 123, 88, 18, 18, 57, 124)

  // Start offsets for decoding a pooled string, picked by its first character
  private val decodeShifts = intArrayOf(
    167, 70, 43, 147, 194, 18, 215, 54, 71, 174, 17, 113, 29, 160, 161, 152,
    206, 48, 237, 99, 21, 251, 240, 0, 226, 244, 81, 7, 95, 143, 140, 83,
    196, 49, 123, 52, 108, 252, 30, 250, 210, 187, 209, 205, 207, 224, 39, 218,
    131, 125, 190, 197, 164, 195, 69, 202, 11, 8, 28, 231, 47, 105, 129, 243,
    130, 254, 66, 98, 111, 242, 166, 177, 199, 239, 109, 188, 211, 88, 65, 84,
    191, 144, 86, 137, 225, 126, 238, 3, 135, 213, 19, 67, 157, 46, 159, 175,
    100, 32, 35, 170, 248, 73, 118, 76, 228, 169, 217, 201, 214, 253, 38, 176,
    141, 186, 79, 90, 151, 56, 255, 165, 182, 222, 162, 96, 179, 234, 20, 138,
    34, 1, 220, 5, 200, 229, 51, 189, 22, 26, 45, 245, 63, 55, 198, 150,
    93, 249, 87, 180, 75, 60, 112, 31, 128, 114, 33, 57, 145, 208, 104, 149,
    117, 25, 37, 64, 9, 44, 15, 172, 122, 192, 13, 230, 133, 232, 173, 119,
    101, 103, 148, 219, 50, 146, 154, 136, 236, 203, 163, 14, 4, 124, 72, 62,
    116, 204, 110, 158, 6, 77, 246, 216, 134, 106, 59, 10, 89, 36, 68, 223,
    142, 91, 233, 40, 212, 97, 227, 115, 41, 241, 16, 94, 120, 27, 184, 247,
    2, 155, 61, 178, 181, 85, 235, 102, 78, 193, 139, 23, 24, 92, 80, 53,
    168, 171, 156, 42, 74, 82, 107, 132, 127, 121, 221, 58, 12, 183, 185, 153
  )

  /**
   * Both arrays share slot indices: encodedStrings holds the unpacked pool entries, and
   * decodedStrings holds the decoded result for the same slot, which stays null until that slot is
   * first used.
   */
  private val encodedStrings = arrayOfNulls<String>(9)
  private val decodedStrings = arrayOfNulls<String>(9)

  init {
    // The second pool starts at the slot count returned by the first call, so the two pools never
    // overlap.
    val count = unpackStrings("", 24, 117, 0)
    unpackStrings("", 11, 70, count)
  }

  val licenseEntries: List<String>
    get() = LicenseData.entries

  /**
   * The registry key is decoded through decodeString(), which caches it after the first read.
   */
  val isEnabled: Boolean
    get() = Registry.`is`(decodeString(-1603510380 + -(-13727).toChar().code, 1603510380 + 27929, 25573838841655L.toInt()))

  @Suppress("DEPRECATION")
  val hasValidLicense: Boolean
    get() {
      // Only asks whether some entry has any confirmation stamp; unlike checkLicense() it checks
      // no prefix, signature or date.
      licenseEntries.forEach { entry ->
        val instance = LicensingFacade.getInstance()
        if (instance != null) {
          val licenseKey = instance.getConfirmationStamp(entry)
          if (licenseKey != null) return true
        }
      }
      return false
    }

  @Suppress("BooleanMethodIsAlwaysInverted", "DEPRECATION")
  fun checkLicense(): Boolean {
    // Entries are tried in turn and the first passing stamp returns true; a failing stamp, or any
    // exception while parsing or verifying it, moves on to the next entry.
    licenseEntries.forEach { entry ->
      try {
        val instance = LicensingFacade.getInstance() ?: return@forEach
        val licenseKey = instance.getConfirmationStamp(entry) ?: return@forEach
        val keyPrefix = encodedConstant(-5017697109197065056L, CONSTANT_SEED xor 0x48ed9e593313L) as String
        if (licenseKey.startsWith(keyPrefix)) {
          val payload = licenseKey.substring(keyPrefix.length)
          // A product-key stamp is settled here: if ProductKey rejects it, no other prefix is
          // tried for that stamp.
          if (!ProductKey(payload).isRejectedFor(entry)) {
            return true
          }
          return@forEach
        }
        val stampPrefix = encodedConstant(-5017565168177734177L, CONSTANT_SEED xor 0x3f724ef4c540L) as String
        if (licenseKey.startsWith(stampPrefix)) {
          val payload = licenseKey.substring(stampPrefix.length)
          val parsedData = payload.split("")
          val base64Decoder = Base64.getDecoder()
          // Fields are read by position: header, timestamp, algorithm, signature algorithm name,
          // Base64 signature bytes, Base64 leaf certificate, then any number of Base64
          // intermediate certificates from index 6 on. A missing field throws and is caught below.
          val header = parsedData[0]
          val ts = parsedData[1].toLong()
          val alg = parsedData[2]
          val signatureType = parsedData[3]
          val expire = base64Decoder.decode(parsedData[4].toByteArray())
          val certificateBytes = base64Decoder.decode(parsedData[5].toByteArray())
          val intermediateCertificates = mutableListOf<ByteArray>()
          for (i in 6 until parsedData.size) {
            intermediateCertificates.add(base64Decoder.decode(parsedData[i].toByteArray()))
          }
          val verifyCertChainRsa = Signature.getInstance(signatureType)
          val rootCertificates = listOf(
            (encodedConstant(-5017154035900738520L, CONSTANT_SEED xor 0x296c297f9d8L) as String).toByteArray(),
            (encodedConstant(-5017245236667228318L, CONSTANT_SEED xor 0x6c4f505df73eL) as String).toByteArray()
          )
          // The key that checks the signature comes from the leaf certificate returned by
          // CertificateVerifier after it is checked against the intermediates and the two roots.
          val certificate: X509Certificate = CertificateVerifier(rootCertificates)
            .verify(certificateBytes, intermediateCertificates, true)
            .certificate
          verifyCertChainRsa.initVerify(certificate)
          verifyCertChainRsa.update((ts.toString() + "" + alg).toByteArray())
          // All three must hold: the signature over timestamp and algorithm verifies, the header
          // equals the algorithm, and the timestamp is within a fixed window of the clock. Because
          // abs is taken, a stamp 10 minutes ahead passes just like one 10 minutes old.
          if (verifyCertChainRsa.verify(expire) && header == alg &&
              abs(System.currentTimeMillis() - ts) < (encodedConstant(-5025806754852485509L, CONSTANT_SEED xor 0x47e37ed4e34dL) as Long)) {
            return true
          }
          return@forEach
        }
        val evalPrefix = encodedConstant(-5025618088688243105L, CONSTANT_SEED xor 0x7da5bf3699b1L) as String
        // The text after the prefix is read as epoch milliseconds and must lie in the future.
        if (licenseKey.startsWith(evalPrefix) && ApplicationInfoImpl.getShadowInstance().isEAP) {
          val expiration = licenseKey.substring(evalPrefix.length)
          if (Date().before(Date(expiration.toLong()))) {
            return true
          }
        }
      }
      catch (e: Throwable) {
        // A non-numeric timestamp, bad Base64 or a failed certificate check lands here and skips
        // only this entry.
        return@forEach
      }
    }

    return false
  }

  // Constants kept encoded in this build; resolved at run time by key
  private fun encodedConstant(methodKey: Long, valueKey: Long): Any? =
    com.jetbrains.codeWithMe.model.o.d(methodKey, CONSTANT_SEED).invoke(null, valueKey)

  // Splits a length-prefixed pool into encodedStrings, starting at the given slot
  private fun unpackStrings(pool: String, firstLength: Int, key: Int, start: Int): Int {
    // Each chunk is XORed char by char with key combined with poolMask, cycling every 7 positions.
    // The char after a chunk gives the next chunk's length, and the loop returns the next free
    // slot once offset reaches the pool's end.
    var count = start
    var length = firstLength
    var offset = 0
    while (true) {
      val chars = pool.substring(offset, offset + length).toCharArray()
      for (index in chars.indices) {
        chars[index] = (chars[index].code xor (key xor poolMask[index % 7])).toChar()
      }
      encodedStrings[count++] = String(chars).intern()
      offset += length
      if (offset >= pool.length) return count
      length = pool[offset++].code
    }
  }

  private fun decodeString(first: Int, second: Int, third: Int): String {
    // The slot comes from first and third, masked to 16 bits; a second call for the same slot
    // returns the cached string.
    val index = (first xor third xor 0xfffff204.toInt()) and 0xffff
    decodedStrings[index]?.let { return it }
    val chars = encodedStrings[index]!!.toCharArray()
    // The first encoded char picks a shift. Even and odd positions use separate 8-bit keys taken
    // from the low and high bytes of second xor third, each reduced by the shift and wrapped into
    // 0..255. For example, a low byte of 10 with shift 40 gives -30, which becomes 226.
    val shift = decodeShifts[chars[0].code and 0xff]
    val seed = second xor third
    var evenKey = (seed and 0xff) - shift
    if (evenKey < 0) {
      evenKey += 256
    }
    var oddKey = ((seed and 0xffff) ushr 8) - shift
    if (oddKey < 0) {
      oddKey += 256
    }
    for (i in chars.indices) {
      if (i % 2 == 0) {
        chars[i] = (chars[i].code xor evenKey).toChar()
        // After each char the key rotates right by 3 within 8 bits and mixes in the decoded char,
        // so each char depends on all earlier chars of the same parity.
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
      }
      else {
        chars[i] = (chars[i].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
      }
    }
    val result = String(chars).intern()
    decodedStrings[index] = result
    return result
  }
}
