/*
 * Keeps guest clients of a shared session from running mod commands they may not use, while hosts
 * and other clients run every command unchanged. Both execution paths first decide whether the
 * acting client belongs to a guest session, then check the command. Composite commands are checked
 * through all their children. A refused command is swapped for a prepared error command and passed
 * on to the base executor. The companion keeps a small string table whose entries are decoded on
 * first request and cached by slot.
 */
package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeWithMe.ClientId
import com.intellij.lang.impl.modcommand.ModCommandExecutorImpl
import com.intellij.modcommand.ActionContext
import com.intellij.modcommand.ModChooseAction
import com.intellij.modcommand.ModCommand
import com.intellij.modcommand.ModCommandExecutor
import com.intellij.modcommand.ModCompositeCommand
import com.intellij.modcommand.ModCopyToClipboard
import com.intellij.modcommand.ModCreateFile
import com.intellij.modcommand.ModDeleteFile
import com.intellij.modcommand.ModDisplayMessage
import com.intellij.modcommand.ModEditOptions
import com.intellij.modcommand.ModHighlight
import com.intellij.modcommand.ModMoveFile
import com.intellij.modcommand.ModNavigate
import com.intellij.modcommand.ModNothing
import com.intellij.modcommand.ModOpenUrl
import com.intellij.modcommand.ModShowConflicts
import com.intellij.modcommand.ModStartRename
import com.intellij.modcommand.ModStartTemplate
import com.intellij.modcommand.ModUpdateFileText
import com.intellij.modcommand.ModUpdateReferences
import com.intellij.modcommand.ModUpdateSystemOptions
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.editor.ClientEditorManager
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rdserver.SplitBackendBundle

class RemoteModCommandExecutor: ModCommandExecutorImpl() {
  /**
   * Built once per executor instance from a bundle message. It is handed to the base executor in
   * place of any refused command, so a guest gets an error result instead of a silent no-op.
   */
  private val commandIsNotAvailable: ModCommand = ModCommand.error(
    SplitBackendBundle.message(
    decode(-757191390 - -17267, -757191390 - -20348, 66362296872201L.toInt())))

  /**
   * A getter, so the registry flag is read again on every check, and a change to it applies to the
   * next command.
   */
  private val canShowDialog: Boolean
    get() = Registry.`is`(decode(702928410 - 61676, -702928410 + 58543, 33839344466096L.toInt()))

  override fun executeInteractively(context: ActionContext, command: ModCommand, editor: Editor?) {
    // A non-guest runs the command as given. A guest runs it only if every part passes the
    // interactive check.
    if (!isGuest(editor) || command.isAvailableForInteractive()) {
      super.executeInteractively(context, command, editor)
    } else {
      super.executeInteractively(context, commandIsNotAvailable, editor)
    }
  }

  /**
   * This `when` is used as an expression with no `else`, so a new command type must be added here
   * before it compiles. An empty composite passes, because `all` on no elements is true. One
   * `ModUpdateSystemOptions` anywhere in a composite refuses the whole composite.
   */
  private fun ModCommand.isAvailableForInteractive(): Boolean = when(this) {
    is ModChooseAction -> true
    is ModCompositeCommand -> commands().all { it.isAvailableForInteractive() }
    is ModCopyToClipboard -> true
    is ModCreateFile -> true
    is ModDeleteFile -> true
    is ModDisplayMessage -> true

    is ModEditOptions -> canShowDialog
    is ModHighlight -> true
    is ModMoveFile -> true
    is ModNavigate -> true
    is ModNothing -> true
    is ModOpenUrl -> true
    is ModShowConflicts -> canShowDialog
    is ModStartRename -> true
    is ModStartTemplate -> true
    is ModUpdateFileText -> true
    is ModUpdateReferences -> true
    is ModUpdateSystemOptions -> false
  }

  /**
   * This differs from the interactive path in two ways. Options editing and conflict display are
   * always allowed here, and the client is taken from `ClientId.current` because no editor is
   * given.
   */
  override fun executeInBatch(context: ActionContext, command: ModCommand): ModCommandExecutor.BatchExecutionResult {
    return if (!isGuest() || command.isAvailableForBatch()) {
      super.executeInBatch(context, command)
    } else {
      super.executeInBatch(context, commandIsNotAvailable)
    }
  }
  private fun ModCommand.isAvailableForBatch(): Boolean = when(this) {
    is ModChooseAction -> true
    is ModCompositeCommand -> commands().all { it.isAvailableForBatch() }
    is ModCopyToClipboard -> true
    is ModCreateFile -> true
    is ModDeleteFile -> true
    is ModDisplayMessage -> true
    is ModEditOptions -> true
    is ModHighlight -> true
    is ModMoveFile -> true
    is ModNavigate -> true
    is ModNothing -> true
    is ModOpenUrl -> true
    is ModShowConflicts -> true
    is ModStartRename -> true
    is ModStartTemplate -> true
    is ModUpdateFileText -> true
    is ModUpdateReferences -> true
    is ModUpdateSystemOptions -> false
  }

  /**
   * The editor's client id wins over the current one. A client with no app session counts as not a
   * guest, so its commands are never refused.
   */
  private fun isGuest(editor: Editor? = null): Boolean {
    val id = editor?.let { ClientEditorManager.getClientId(it) } ?: ClientId.current
    return ClientSessionsManager.getAppSession(id)?.isGuest == true
  }

  companion object {
    // Per-position masks used when unpacking the embedded string blobs
    private val CHUNK_MASKS = intArrayOf(14, 66, 126, 111, 120, 92, 105)

    // Key offsets selected by the first character of an encoded string
    private val KEY_OFFSETS = intArrayOf(
      248, 144, 0, 46, 167, 155, 215, 58, 12, 160,
      123, 103, 99, 178, 56, 19, 181, 245, 135, 40,
      235, 4, 10, 217, 216, 64, 254, 95, 205, 129,
      190, 25, 63, 191, 53, 166, 233, 202, 69, 33,
      137, 226, 6, 236, 211, 26, 154, 150, 165, 251,
      109, 127, 221, 84, 237, 65, 246, 66, 117, 196,
      119, 140, 89, 105, 77, 16, 243, 249, 45, 132,
      164, 3, 187, 29, 158, 194, 98, 7, 57, 199,
      195, 232, 148, 176, 171, 157, 52, 224, 11, 91,
      113, 180, 151, 250, 51, 27, 100, 37, 116, 162,
      170, 197, 71, 138, 218, 111, 20, 15, 238, 193,
      96, 48, 67, 1, 212, 92, 130, 85, 152, 115,
      172, 34, 44, 47, 62, 186, 21, 192, 83, 88,
      185, 213, 156, 24, 168, 219, 122, 203, 206, 74,
      17, 201, 184, 68, 153, 161, 87, 134, 141, 241,
      5, 255, 147, 43, 38, 75, 112, 188, 252, 114,
      42, 13, 93, 79, 97, 204, 143, 81, 214, 159,
      225, 120, 247, 231, 182, 104, 124, 220, 82, 230,
      209, 242, 139, 39, 78, 121, 146, 189, 22, 86,
      145, 108, 54, 240, 90, 207, 31, 234, 118, 107,
      9, 35, 14, 110, 59, 222, 36, 23, 70, 179,
      174, 210, 102, 8, 149, 198, 239, 28, 175, 18,
      2, 136, 244, 229, 101, 126, 60, 76, 177, 128,
      106, 30, 223, 32, 125, 183, 227, 73, 200, 173,
      163, 72, 94, 80, 133, 61, 169, 131, 228, 55,
      49, 208, 41, 142, 253, 50)

    /**
     * The two arrays are parallel by slot, with 11 slots each: the raw text and its cached decoded
     * form.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(11)
      // The second unpack starts writing at the count returned by the first, so the two blobs fill
      // consecutive slots.
      val count = unpack("", 0x1a, 17, strings, 0)
      unpack("", 0x13, 103, strings, count)
      encodedStrings = strings
      decodedStrings = arrayOfNulls(11)
    }

    // Splits a blob into length-prefixed chunks, unmasks each one and stores it starting at [start]
    private fun unpack(blob: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      var count = start
      // Starting at -1 makes the first increment land on 0. Later increments step past the length
      // character that ends each chunk.
      var position = -1
      var length = firstLength
      while (true) {
        position++
        val chars = blob.substring(position, position + length).toCharArray()
        for (j in chars.indices) {
          // The mask cycles every 7 characters. For example, the character at j=8 is combined with
          // `CHUNK_MASKS[1]`, which is 66.
          chars[j] = (chars[j].code xor (key xor CHUNK_MASKS[j % 7])).toChar()
        }
        target[count++] = String(chars).intern()
        position += length
        if (position >= blob.length) {
          return count
        }
        // Every chunk after the first takes its length from the character stored right after the
        // previous chunk.
        length = blob[position].code
      }
    }

    // Lazily decodes and caches one of the embedded strings
    private fun decode(index: Int, seed: Int, salt: Int): String {
      // Only the low 16 bits are kept. The result must fall in 0..10, or the array access throws.
      val slot = (index xor salt xor 0xffffdd9c.toInt()) and 0xffff
      decodedStrings[slot]?.let { return it }
      val chars = encodedStrings[slot]!!.toCharArray()
      // The low byte of the first encoded character selects the offset.
      val offset = KEY_OFFSETS[chars[0].code and 0xff]
      val mixed = seed xor salt
      // Subtraction can go below zero, so 256 is added to wrap the key. For example, 10 - 20 gives
      // -10, which becomes 246.
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) {
        evenKey += 256
      }
      // The odd key comes from the second byte of the mixed value, adjusted the same way.
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) {
        oddKey += 256
      }
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // This rotates the key right by 3 within 8 bits and mixes in the character just decoded.
          // Each even position therefore depends on the one before it, so characters must be
          // processed in order. For example, key 1 rotates to 32.
          evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[j].code) and 0xff
        } else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      // Interned and stored in the slot, so later calls with the same slot skip the whole loop.
      val result = String(chars).intern()
      decodedStrings[slot] = result
      return result
    }
  }
}
