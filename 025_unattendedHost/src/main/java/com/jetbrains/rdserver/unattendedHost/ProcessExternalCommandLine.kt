/*
 * Handles an external command-line request that names a dialog and returns a CliResult. execute
 * compares the requested name with strings produced by the companion's decode. Two matches open
 * settings UI for the default project, three pass a decoded action id to the ShowDialogStarter,
 * and anything else, null included, shows an error dialog. The companion fills its encoded table
 * once in init, and decode turns each slot into a plain string and caches it.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.CommonBundle
import com.intellij.ide.CliResult
import com.intellij.ide.actions.ShowSettingsUtilImpl
import com.intellij.ide.plugins.PluginManagerConfigurable
import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.options.ShowSettingsUtil
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.ui.Messages
import com.intellij.util.application

internal class ProcessExternalCommandLine(
  private val requestedDialog: String?,
  private val starter: ShowDialogStarter) {

  /**
   * decode never returns null, so a null requestedDialog matches no branch and reaches else.
   * getServiceAsync suspends, which is why execute is a suspend function.
   */
  suspend fun execute(): CliResult = when (requestedDialog) {
    decode(1078091648, -1078077153) -> {
      val manager = (application as ComponentManagerEx).getServiceAsync(ProjectManager::class.java).defaultProject
      val configurable = PluginManagerConfigurable()
      // The finally block disposes the configurable's UI even when editConfigurable throws, and
      // CliResult.OK is returned only on normal completion.
      try {
        ShowSettingsUtil.getInstance().editConfigurable(manager, configurable)
      }
      finally {
        configurable.disposeUIResources()
      }
      CliResult.OK
    }
    decode(1078091649, 1078098264) -> {
      val project = (application as ComponentManagerEx).getServiceAsync(ProjectManager::class.java).defaultProject
      // The settings dialog receives every configurable group of the default project, spread into
      // the vararg parameter.
      ShowSettingsUtil.getInstance().showSettingsDialog(project, *ShowSettingsUtilImpl.getConfigurableGroups(project, true))
      CliResult.OK
    }
    decode(1078091651, -1078083629) -> {
      starter.invokeAction(decode(1078091656, 1078074735))
      CliResult.OK
    }
    decode(1078091650, 1078078841) -> {
      starter.invokeAction(decode(1078091659, -1078074770))
      CliResult.OK
    }
    decode(1078091653, -1078084624) -> {
      starter.invokeAction(decode(1078091658, -1078086008))
      CliResult.OK
    }
    else -> {
      // A null request falls back to a decoded default for the message argument, and the result
      // carries exit code 1 with that same message.
      val message = CodeWithMeUnattendedHostBundle.message(
        decode(1078091661, -1078096472),
        requestedDialog ?: decode(1078091660, 1078091086))
      Messages.showErrorDialog(message, CommonBundle.message(decode(1078091663, 1078068522)))
      CliResult(1, message)
    }
  }

  private companion object {
    private const val SEED = 96163239680070L

    private val MASK = intArrayOf(84, 98, 67, 77, 92, 107, 89)

    private val SHIFT = intArrayOf(
      55, 104, 45, 40, 0, 78, 140, 25, 164, 191,
      155, 49, 174, 141, 219, 17, 24, 249, 57, 98,
      109, 85, 69, 182, 214, 107, 112, 239, 157, 151,
      125, 232, 48, 126, 154, 244, 27, 159, 131, 19,
      254, 64, 88, 123, 43, 235, 238, 77, 134, 145,
      204, 108, 246, 227, 58, 13, 186, 160, 176, 233,
      128, 234, 118, 230, 175, 93, 129, 5, 117, 36,
      165, 75, 14, 202, 167, 130, 122, 196, 53, 207,
      223, 39, 113, 198, 54, 100, 67, 32, 102, 111,
      148, 63, 181, 83, 242, 23, 205, 224, 51, 158,
      90, 228, 56, 4, 172, 89, 187, 74, 243, 197,
      35, 156, 92, 99, 216, 82, 3, 161, 229, 9,
      192, 178, 47, 60, 220, 142, 185, 248, 119, 201,
      136, 193, 80, 147, 59, 133, 195, 91, 76, 139,
      226, 212, 138, 38, 79, 143, 28, 12, 103, 33,
      44, 101, 241, 31, 209, 162, 61, 94, 225, 20,
      52, 16, 105, 84, 120, 26, 177, 215, 7, 6,
      152, 245, 217, 170, 213, 10, 163, 65, 8, 247,
      71, 171, 37, 95, 81, 70, 1, 97, 2, 211,
      189, 62, 146, 255, 173, 137, 29, 240, 188, 180,
      153, 250, 46, 203, 87, 218, 124, 86, 42, 169,
      72, 106, 236, 231, 200, 179, 41, 183, 190, 150,
      144, 66, 253, 22, 68, 208, 221, 252, 184, 21,
      127, 18, 168, 132, 34, 206, 11, 194, 96, 149,
      115, 116, 199, 50, 110, 237, 15, 30, 251, 121,
      222, 114, 73, 135, 210, 166)

    /**
     * encoded and decoded share slot indexes: encoded holds unpacked but still keyed text, and
     * decoded caches each finished string.
     */
    private val encoded = arrayOfNulls<String>(17)
    private val decoded = arrayOfNulls<String>(17)

    init {
      // The second call starts at the count returned by the first, so both fill the same encoded
      // array one after the other.
      val count = unpack("", 8, 50, 0)
      unpack("", 2, 111, count)
    }

    // Splits a length-prefixed blob into its segments, unmasking each one with the seed
    private fun unpack(blob: String, firstLength: Int, seed: Int, start: Int): Int {
      var count = start
      var length = firstLength
      var pos = 0
      while (true) {
        // Only the first segment's length comes from the caller; each later length is read from
        // the char just before its segment.
        val chars = blob.substring(pos, pos + length).toCharArray()
        var j = 0
        do {
          // The do-while transforms at least one char, even for a zero-length segment.
          chars[j] = (chars[j].code xor (seed xor MASK[j % 7])).toChar()
          j++
        }
        while (j < chars.size)
        encoded[count++] = String(chars).intern()
        pos += length
        if (pos >= blob.length) return count
        length = blob[pos].code
        pos++
      }
    }

    // Decodes the stored string selected by slotKey and caches the result
    private fun decode(slotKey: Int, key: Int): String {
      val seed = SEED.toInt()
      // Only the low 16 bits are kept, and the slot must fall within the 17 array entries.
      val slot = (slotKey xor seed xor 0xffff87c7.toInt()) and 0xffff
      decoded[slot]?.let { return it }
      val chars = encoded[slot]!!.toCharArray()
      // Masking to a byte keeps the index inside the 256-entry SHIFT table.
      val shift = SHIFT[chars[0].code and 0xff]
      val mixed = key xor seed
      var even = (mixed and 0xff) - shift
      // Adding 256 wraps a negative difference back into the range 0 to 255.
      if (even < 0) even += 256
      var odd = ((mixed and 0xffff) ushr 8) - shift
      if (odd < 0) odd += 256
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor even).toChar()
          // The key rotates right by 3 within a byte and mixes in the decoded char. For example,
          // 0x01 becomes 0x20 before the XOR.
          even = (((even ushr 3) or (even shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor odd).toChar()
          odd = (((odd ushr 3) or (odd shl 5)) xor chars[j].code) and 0xff
        }
      }
      val result = String(chars).intern()
      // After caching, later calls for this slot return immediately without decoding again.
      decoded[slot] = result
      return result
    }
  }

}
