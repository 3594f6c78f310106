/*
 * Chooses how a backend tool window is extracted for a client session and supplies two related
 * lookups. Every window id is compared against strings stored in scrambled form: the init block
 * fills encryptedStrings from length-prefixed chunks, and decryptString turns an entry into plain
 * text on first use and caches it in decryptedStrings. getBackendToolWindowMode checks a registry
 * override first, then extractors, extension points and factory type, and only then the built-in
 * defaults in getDefaultMode. Every lookup relies on init having run, which Kotlin ensures before
 * any member of the object is used.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.registry.Registry
import com.intellij.ui.viewModel.extraction.ToolWindowExtractorEP
import com.intellij.ui.viewModel.extraction.ToolWindowExtractorMode
import com.intellij.ui.viewModel.extraction.ViewModelToolWindowFactory
import com.intellij.util.PlatformUtils
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.debugger.BackendDebuggerHost

object BackendToolWindowModeProvider {
  /**
   * Seven masks cycled by character position in unpackStrings, so position i uses chunkMasks[i %
   * 7] combined with the caller's key.
   */
  private val chunkMasks = intArrayOf(72, 126, 120, 6, 14, 6, 19)

  /**
   * Indexed by the low byte of an entry's first character to get the shift subtracted from both
   * running keys in decryptString; its 256 entries cover every low-byte value.
   */
  private val keyTable = intArrayOf(
    141, 227, 255, 151, 8, 61, 105, 117, 69, 79, 210, 29, 152, 18, 106, 169,
    149, 95, 34, 64, 50, 185, 107, 159, 122, 177, 24, 68, 72, 247, 109, 0,
    211, 214, 52, 16, 114, 78, 9, 128, 76, 156, 164, 170, 31, 71, 161, 155,
    165, 252, 147, 90, 188, 80, 224, 163, 39, 54, 254, 213, 140, 85, 92, 230,
    25, 5, 131, 67, 205, 126, 116, 99, 202, 189, 215, 208, 236, 218, 248, 173,
    246, 33, 42, 221, 137, 63, 45, 220, 112, 146, 166, 104, 123, 36, 168, 192,
    196, 154, 130, 23, 244, 17, 237, 198, 32, 35, 199, 75, 133, 26, 41, 44,
    103, 228, 113, 160, 93, 180, 66, 127, 51, 10, 62, 238, 1, 83, 144, 216,
    4, 115, 217, 232, 158, 94, 11, 6, 119, 43, 132, 178, 148, 207, 172, 209,
    53, 91, 19, 59, 30, 135, 96, 56, 120, 98, 226, 87, 145, 201, 183, 212,
    222, 124, 176, 3, 193, 179, 110, 241, 46, 242, 49, 153, 70, 239, 14, 184,
    82, 138, 15, 187, 2, 234, 125, 229, 88, 20, 249, 108, 150, 13, 47, 191,
    190, 171, 58, 28, 27, 65, 157, 57, 81, 235, 174, 129, 84, 136, 204, 186,
    102, 7, 100, 253, 37, 111, 142, 12, 55, 197, 250, 240, 143, 89, 162, 73,
    134, 181, 219, 40, 243, 21, 195, 118, 200, 194, 231, 223, 74, 225, 77, 203,
    182, 233, 245, 251, 22, 38, 175, 167, 101, 206, 86, 60, 97, 48, 121, 139,
  )

  /**
   * Both arrays share the same 25 slot indexes; a decrypted slot stays null until decryptString
   * first asks for it.
   */
  private val encryptedStrings = arrayOfNulls<String>(25)
  private val decryptedStrings = arrayOfNulls<String>(25)

  /**
   * Fills encryptedStrings in two runs; the second starts at the count returned by the first, so
   * its chunks land after the first run's slots.
   */
  init {
    val count = unpackStrings("", 7, 41, 0)
    unpackStrings("", '1'.code, 59, count)
  }

  // Splits length-prefixed chunks out of the packed data and stores them for later decryption
  private fun unpackStrings(data: String, firstLength: Int, key: Int, start: Int): Int {
    // The first chunk length comes from the caller; after each chunk, the next character's code
    // gives the next chunk's length, and the loop returns once offset reaches the end of data.
    var count = start
    var length = firstLength
    var offset = 0
    while (true) {
      val chars = data.substring(offset, offset + length).toCharArray()
      for (index in chars.indices) {
        // Each character is XORed with key xor chunkMasks[index % 7]; for example, index 8 uses
        // chunkMasks[1].
        chars[index] = (chars[index].code xor (key xor chunkMasks[index % 7])).toChar()
      }
      encryptedStrings[count++] = String(chars).intern()
      offset += length
      if (offset >= data.length) {
        return count
      }
      length = data[offset].code
      offset++
    }
  }

  private fun decryptString(selector: Int, keyBits: Int, seed: Int): String {
    // Maps the arguments to a slot by XORing selector, seed and 0x419f and keeping 16 bits; the
    // result must fall within the 25 slots filled by init.
    val index = (selector xor seed xor 0x419f) and 0xffff
    if (decryptedStrings[index] == null) {
      val chars = encryptedStrings[index]!!.toCharArray()
      val shift = keyTable[chars[0].code and 0xff]
      // The low byte of keyBits xor seed starts the even-position key and the next byte starts the
      // odd one; each has the table shift subtracted and wraps into 0..255. For example, a low
      // byte of 10 with a shift of 30 gives -20, which becomes 236.
      val mixed = keyBits xor seed
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // The next even key rotates the 8-bit key right by 3 and mixes in the character just
          // decoded, so each output depends on all earlier characters of the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Cached, so later calls for this index skip decoding.
      decryptedStrings[index] = String(chars).intern()
    }
    return decryptedStrings[index]!!
  }

  /**
   * A null id disables extraction. Otherwise the first source that gives a mode wins: a
   * registry-forced mode, a view-model extractor for the session, the first ToolWindowExtractorEP
   * with this id, PER_CLIENT for a ViewModelToolWindowFactory, and finally getDefaultMode.
   */
  fun getBackendToolWindowMode(id: String?, session: ClientProjectSession): ToolWindowExtractorMode {
    @Suppress("NAME_SHADOWING")
    val id = id ?: return ToolWindowExtractorMode.DISABLE
    val mode: ToolWindowExtractorMode = getForcedMode(id) ?: run {
      val extractor = findViewModelExtractor(id, session)
      if (extractor != null) {
        return@run extractor.mode
      }
      val ep = ToolWindowExtractorEP.EP_NAME.findFirstSafe { it.id == id }
      if (ep != null) {
        return@run ep.mode
      }
      if (findToolWindowFactory(id) is ViewModelToolWindowFactory) ToolWindowExtractorMode.PER_CLIENT
      else getDefaultMode(id, session)
    }
    // Applied after every source, including a forced mode: a controller session never gets a mode
    // marked unsupported and gets DISABLE instead.
    return mode
      .let { mode -> if (session.isController && mode.isUnsupported) ToolWindowExtractorMode.DISABLE else mode }
  }

  /**
   * Fixed ids are checked before the session kind, so they map to the same mode for controllers
   * and clients. For a controller app session, a few ids depend on registry flags or the debugger
   * host, every other id except one gets PROJECTOR_STEALING, and that one id gets a registry
   * choice between instancing and FALLBACK. Non-controller sessions get MIRROR or PER_CLIENT for
   * listed ids and UNSUPPORTED for the rest.
   */
  private fun getDefaultMode(id: String, session: ClientProjectSession): ToolWindowExtractorMode {
    // Keeps the low 32 bits; the same seed goes to every decryptString call in this method.
    val seed = 115207826925215L.toInt()
    when (id) {
      decryptString(-375838975, 375842105, seed),
      decryptString(-375838974, 375848772, seed),
      decryptString(-375838973, -375832621, seed),
      decryptString(-375838972, 375844173, seed),
      -> return ToolWindowExtractorMode.MIRROR
      decryptString(-375838971, 375836712, seed) -> return ToolWindowExtractorMode.FALLBACK
      decryptString(-375838970, -375828394, seed) -> return ToolWindowExtractorMode.DISABLE
    }
    val appSession: ClientAppSession = session.appSession
    if (appSession.isController) {
      if (decryptString(-375838969, 375847795, seed) == id) {
        return if (Registry.`is`(decryptString(-375838968, -375825706, seed))) ToolWindowExtractorMode.PROJECTOR_INSTANCING
        else ToolWindowExtractorMode.PER_CLIENT
      }
      if (decryptString(-375838967, -375818411, seed) == id && !Registry.`is`(decryptString(-375838966, 375822729, seed))) {
        return ToolWindowExtractorMode.MIRROR
      }
      if (decryptString(-375838965, -375829139, seed) == id && !BackendDebuggerHost.useLuxDebugger(appSession)) {
        return ToolWindowExtractorMode.FALLBACK
      }
      if (decryptString(-375838964, 375837800, seed) != id) {
        return ToolWindowExtractorMode.PROJECTOR_STEALING
      }
      return if (Registry.`is`(decryptString(-375838963, 375844983, seed))) ToolWindowExtractorMode.PROJECTOR_INSTANCING
      else ToolWindowExtractorMode.FALLBACK
    }
    if (decryptString(-375838962, 375836842, seed) == id && Registry.`is`(decryptString(-375838961, -375828732, seed))) {
      return ToolWindowExtractorMode.MIRROR
    }
    return when (id) {
      decryptString(-375838960, 375829144, seed) -> ToolWindowExtractorMode.MIRROR
      decryptString(-375838959, 375820612, seed),
      decryptString(-375838958, 375817022, seed),
      -> ToolWindowExtractorMode.PER_CLIENT
      else -> ToolWindowExtractorMode.UNSUPPORTED
    }
  }

  /**
   * Reads a registry string of ';'-separated entries of the form id=MODE. Entries without '=' or
   * with another id are skipped, and the first matching entry whose mode name parses wins. A name
   * that matches no enum constant is logged as a warning and the scan goes on, so a later valid
   * entry for the same id can still apply. An empty value or no match gives null.
   */
  private fun getForcedMode(id: String): ToolWindowExtractorMode? {
    val seed = 47857424180350L.toInt()
    val value = Registry.stringValue(decryptString(-1396382220, -1396407524, seed))
    if (value.isEmpty()) {
      return null
    }
    value.split(';').forEach { entry ->
      val parts = entry.split('=', limit = 2)
      if (parts.size != 2) {
        return@forEach
      }
      val windowId = parts[0].trim()
      val modeStr = parts[1].trim()
      if (id != windowId) {
        return@forEach
      }
      try {
        return ToolWindowExtractorMode.valueOf(modeStr)
      }
      catch (e: IllegalArgumentException) {
        Logger.getInstance(BackendToolWindowModeProvider::class.java).warn(e)
      }
    }
    return null
  }

  /**
   * True only for the two ids held in the table; any other id gives false.
   */
  fun isSafeToolWindow(id: String): Boolean {
    val seed = 69664471641108L.toInt()
    return when (id) {
      decryptString(102083994, -102097969, seed), decryptString(102083999, -102091300, seed) -> true
      else -> false
    }
  }

  /**
   * Chosen per IDE: CLion and AppCode use one bundle key and every other platform uses the other;
   * the message is resolved on each read, not cached.
   */
  val supportedToolWindowsList: String
    get() {
      val seed = 64084567167483L.toInt()
      return if (PlatformUtils.isCLion() || PlatformUtils.isAppCode()) {
        SplitBackendBundle.message(decryptString(-639840141, -639855315, seed))
      }
      else {
        SplitBackendBundle.message(decryptString(-639840132, 639854578, seed))
      }
    }
}
