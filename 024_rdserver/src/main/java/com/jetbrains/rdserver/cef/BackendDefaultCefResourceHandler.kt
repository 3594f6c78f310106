/*
 * Serves browser resource requests by forwarding them through a java.net URLConnection.
 * processRequest opens the connection and copies the request's headers, method and body into it.
 * getResponseHeaders then copies status, headers, MIME type and length back into the CEF response,
 * readResponse streams the body in chunks, and cancel closes the input stream. All four share the
 * one lateinit connection, so processRequest must have set it before the header or read callbacks
 * run. Log messages come from a packed string table that the companion unpacks at class load and
 * decodes per entry on first use.
 */
package com.jetbrains.rdserver.cef

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.cef.asByteArray
import java.io.BufferedOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import org.cef.callback.CefCallback
import org.cef.handler.CefResourceHandler
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse

private val LOG: Logger = Logger.getInstance(BackendDefaultCefResourceHandler::class.java)

class BackendDefaultCefResourceHandler : CefResourceHandler {
  // Only cancel checks whether this was ever set; the other callbacks assume processRequest ran.
  private lateinit var connection: URLConnection

  override fun processRequest(request: CefRequest, callback: CefCallback): Boolean {
    try {
      connection = URL(request.url).openConnection()
      // CEF fills a fresh map, and each entry becomes a request property on the connection.
      HashMap<String, String>().also { request.getHeaderMap(it) }.forEach { (key, value) ->
        connection.setRequestProperty(key, value)
      }
      (connection as? HttpURLConnection)?.let {
        // Redirects are not followed here, so a 3xx response reaches CEF with its own status and
        // headers.
        it.instanceFollowRedirects = false
        it.requestMethod = request.method
        request.postData.asByteArray()?.let { bytes ->
          it.doOutput = true
          it.outputStream.buffered().use { stream ->
            stream.write(bytes)
          }
        }
      }
    }
    catch (ex: IOException) {
      LOG.debug(decryptString(-220447665, 220459186, -220461888) + request.url, ex)
      // Returning false declines the request, and Continue is never called.
      return false
    }
    // Continue tells CEF that getResponseHeaders may now be called.
    callback.Continue()
    return true
  }

  override fun getResponseHeaders(response: CefResponse, responseLength: IntRef, redirectUrl: StringRef) {
    for ((key, value) in connection.headerFields) {
      // A null key is skipped, and several values for one header are joined into one string with
      // ", ".
      key?.let { response.setHeaderByName(it, value.joinToString(), true) }
    }
    // The status is the HTTP response code, -1 if reading it fails, or 200 for a connection that
    // is not HTTP.
    val status = (connection as? HttpURLConnection)?.let {
      try {
        it.responseCode
      }
      catch (ex: IOException) {
        LOG.debug(decryptString(-1490776280, -1490777347, -1490765910), ex)
        -1
      }
    } ?: 200
    response.status = status
    // Parameters are dropped, so "text/html; charset=utf-8" becomes "text/html", and a missing
    // type leaves mimeType null.
    response.mimeType = connection.contentType?.substringBefore(';')
    responseLength.set(connection.contentLength)
  }

  override fun readResponse(dataOut: ByteArray, bytesToRead: Int, bytesRead: IntRef, callback: CefCallback): Boolean {
    val localBytesRead = try {
      // Each call reads at most bytesToRead bytes from the connection's input stream into the
      // start of dataOut.
      connection.getInputStream().read(dataOut, 0, bytesToRead)
    }
    catch (ex: IOException) {
      LOG.debug(decryptString(1748595613, -1748597399, 1748585220), ex)
      -1
    }
    // Only a positive count is reported. End of stream, zero bytes or a read error all return
    // false, which ends the body.
    if (localBytesRead > 0) {
      bytesRead.set(localBytesRead)
      return true
    }

    return false
  }

  override fun cancel() {
    if (!::connection.isInitialized) return
    try {
      // A failure while closing is ignored.
      connection.getInputStream().close()
    }
    catch (ignored: IOException) {
    }
  }

  companion object {
    /**
     * These masks are cycled by character index within each chunk.
     */
    private val CHUNK_MASKS = intArrayOf(97, 21, 12, 124, 56, 83, 98)

    /**
     * There are 256 entries, one for each possible low byte of an entry's first character.
     */
    private val KEY_OFFSETS = intArrayOf(
      219, 26, 93, 238, 22, 74, 220, 100, 208, 107,
      146, 202, 122, 170, 115, 235, 80, 76, 85, 160,
      167, 15, 187, 135, 113, 99, 221, 14, 172, 30,
      178, 79, 94, 133, 0, 38, 119, 195, 241, 157,
      54, 25, 254, 29, 64, 129, 152, 158, 24, 132,
      163, 60, 106, 176, 19, 48, 37, 42, 215, 212,
      118, 222, 110, 205, 251, 92, 197, 71, 196, 210,
      218, 190, 126, 147, 252, 103, 191, 88, 225, 121,
      87, 232, 53, 114, 55, 177, 189, 230, 224, 173,
      134, 39, 243, 169, 213, 174, 200, 77, 206, 50,
      159, 98, 128, 40, 81, 21, 231, 198, 34, 124,
      154, 180, 248, 57, 78, 130, 18, 207, 217, 244,
      1, 69, 104, 155, 203, 89, 246, 2, 142, 4,
      250, 58, 138, 204, 70, 32, 112, 6, 150, 91,
      75, 223, 56, 108, 179, 188, 185, 109, 72, 141,
      95, 143, 116, 240, 149, 51, 65, 226, 153, 12,
      90, 144, 161, 61, 165, 3, 117, 184, 8, 46,
      193, 233, 145, 162, 7, 253, 82, 84, 20, 62,
      63, 52, 59, 47, 125, 44, 33, 111, 201, 27,
      120, 168, 234, 45, 140, 228, 13, 242, 166, 249,
      214, 139, 131, 123, 136, 86, 216, 245, 237, 192,
      175, 96, 137, 101, 73, 68, 194, 31, 247, 43,
      17, 66, 10, 102, 151, 209, 105, 239, 127, 255,
      28, 83, 36, 211, 41, 199, 181, 148, 23, 16,
      164, 171, 35, 11, 182, 229, 67, 236, 49, 186,
      5, 227, 156, 9, 183, 97
    )

    private val encodedStrings: Array<String?> = unpackStrings()
    private val decodedStrings = arrayOfNulls<String>(17)

    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(17)
      // unpackSegment returns the next free slot, so the second segment is appended after the
      // first.
      val count = unpackSegment("", 7, 81, strings, 0)
      unpackSegment("", 8, 101, strings, count)
      return strings
    }

    // Every chunk after the first is preceded by a character holding its length.
    private fun unpackSegment(data: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var position = 0
      var length = firstLength
      while (true) {
        // For example, with firstLength 7 the first chunk is characters 0 to 6; if data[7] has
        // code 3, the next chunk is characters 8 to 10.
        val chars = data.substring(position, position + length).toCharArray()
        var index = 0
        do {
          // Each character is XORed with the segment key and a mask chosen by index % 7, so the
          // masks restart at every chunk.
          chars[index] = (chars[index].code xor (key xor CHUNK_MASKS[index % 7])).toChar()
          index++
        } while (index < chars.size)
        target[count++] = String(chars).intern()
        position += length
        if (position >= data.length) {
          return count
        }
        length = data[position].code
        position++
      }
    }

    // Decodes an entry of the string table on first use and caches it.
    private fun decryptString(selector: Int, seed: Int, key: Int): String {
      // Only the low 16 bits are kept, and the result must fall within the 17 slots.
      val slot = (selector xor key xor 0x3889) and 0xffff
      decodedStrings[slot]?.let { return it }
      val chars = encodedStrings[slot]!!.toCharArray()
      val offset = KEY_OFFSETS[chars[0].code and 0xff]
      val mixed = seed xor key
      // Two running keys come from the low byte and the second byte of seed xor key, each reduced
      // by the offset; for example 10 minus 30 wraps to 236.
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) {
        oddKey += 256
      }
      for (index in chars.indices) {
        if (index % 2 == 0) {
          chars[index] = (chars[index].code xor evenKey).toChar()
          // After each character, its key is rotated right by 3 within 8 bits and XORed with the
          // decoded character; for example 9 rotates to 33.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
        }
        else {
          chars[index] = (chars[index].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
        }
      }
      // The decoded string is cached, so later calls for the same slot skip decoding.
      val result = String(chars).intern()
      decodedStrings[slot] = result
      return result
    }
  }
}
