/*
 * Converts a new-item popup panel into a remote UI model: it walks the panel's Swing tree depth
 * first, converts each component, and takes the first text box and the first tree grid from the
 * results. The text box gets an inner-border validation style and an Enter shortcut that runs the
 * panel's apply action. If the grid has at least two lines, Up and Down on the text box move the
 * grid's selection, and a double click on the grid also applies; the two are stacked in a vertical
 * grid. Otherwise the text box alone, or a label, is returned. The label's message key is decoded
 * on first use and cached in the companion object.
 */
package com.jetbrains.rdserver.ui.converters.custom

import com.intellij.ide.ui.newItemPopup.NewItemSimplePopupPanel
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeScrollSettings
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine
import com.jetbrains.ide.model.uiautomation.ValidationStyle
import com.jetbrains.rd.platform.util.TreeTraverse
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid
import com.jetbrains.rd.ui.bedsl.extensions.descendants
import com.jetbrains.rd.ui.bedsl.extensions.descendantsOfType
import com.jetbrains.rd.ui.bedsl.withCustomShortcut
import com.jetbrains.rd.ui.bedsl.withDoubleClick
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.ui.converters.RdConverter
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import javax.swing.JComponent

class NewItemSimplePopupPanelConverter : RdConverter<NewItemSimplePopupPanel> {
  override fun convert(component: NewItemSimplePopupPanel, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
    // Each component is expanded into all of its model descendants, so nested text boxes and grids
    // reach the type filters below; children that are not JComponents are skipped.
    val controls = TreeTraverse.descendantsDfs(component as JComponent) { it.components.asSequence().filterIsInstance<JComponent>() }
      .flatMap { it.toBeModel(trackOptions, lifetime).descendants() }
    // Only the first text box in traversal order is used; without one, no Enter or arrow shortcuts
    // are installed.
    val textBox = controls.filterIsInstance<BeTextBox>().firstOrNull()
    textBox?.let { box ->
      box.validationStyle?.set(ValidationStyle.InnerBorder)
    }
    val list = controls.filterIsInstance<BeTreeGrid>().firstOrNull()
    val textBoxBehaviorWrapper = textBox?.let { box ->
      box.withCustomShortcut(lifetime, CommonShortcuts.ENTER, true) {
        component.applyAction.consume(null)
      }
    }

    // With zero or one top-level line the grid is dropped and only the text box, or the label, is
    // returned.
    if (list != null && list.fakeRoot.children.isNotEmpty() && list.fakeRoot.children.size > 1) {
      // Without a text box the grid is returned as converted, without the double-click action.
      if (textBoxBehaviorWrapper == null) return list

      // Keeps the highlighted line visible while the arrow shortcuts in the text box change the
      // selection.
      list.configuration.autoScroll.set(BeScrollSettings.AUTOSCROLL_TO_SELECTION)
      // The line list is built once, so lines added to the grid later are not reached by the arrow
      // shortcuts.
      val lineCellList = list.descendantsOfType(BeTreeGridLine::class.java).toList()

      // Gives -1 when no line is selected; if several lines are selected, the first one wins.
      fun getSelectedIndex(): Int =
        lineCellList.indexOfFirst { it.isSelected.value }

      // The selection shortcuts are bound to the text box so that arrows move through the list while typing
      val textBoxWithMoveUp = textBoxBehaviorWrapper.withCustomShortcut(lifetime, CommonShortcuts.getMoveUp(), true) {
        val index = getSelectedIndex()
        // With nothing selected, the shortcut does nothing instead of picking a line.
        if (index < 0) return@withCustomShortcut

        // The old line is cleared before the new one is set, so a single selection stays single.
        lineCellList[index].isSelected.value = false
        // Wraps around: with three lines, index 0 moves to 2; any other index drops by one.
        val prevIndex = if (index == 0) lineCellList.size - 1 else index - 1
        lineCellList[prevIndex].isSelected.value = true
      }

      val textBoxWithMoves = textBoxWithMoveUp.withCustomShortcut(lifetime, CommonShortcuts.getMoveDown(), true) {
        val index = getSelectedIndex()
        if (index < 0) return@withCustomShortcut

        lineCellList[index].isSelected.value = false
        // Wraps the other way: with three lines, index 2 moves back to 0.
        val nextIndex = if (index == lineCellList.size - 1) 0 else index + 1
        lineCellList[nextIndex].isSelected.value = true
      }

      // A double click applies the choice, just as Enter does in the text box.
      val listBehaviorWrapper = list.withDoubleClick(lifetime) {
        component.applyAction.consume(null)
      }

      return verticalGrid {
        row { textBoxWithMoves }
        row { listBehaviorWrapper }
      }
    }

    return textBoxBehaviorWrapper
      ?: label(SplitBackendBundle.message(decryptString(-555474660 - -30145, -555474660 - -47793, 21899482816450L.toInt())))
  }

  companion object {
    private val CHUNK_KEYS = intArrayOf(10, 94, 81, 67, 117, 29, 26)

    private val KEY_TABLE = intArrayOf(
      206, 208, 38, 182, 197, 71, 195, 69, 109, 40,
      14, 63, 97, 6, 129, 224, 159, 193, 1, 164,
      248, 184, 83, 91, 103, 222, 49, 135, 146, 55,
      165, 104, 81, 133, 46, 114, 132, 156, 11, 205,
      241, 86, 96, 25, 19, 209, 185, 102, 105, 110,
      190, 118, 213, 170, 79, 9, 254, 215, 253, 82,
      127, 228, 64, 227, 44, 99, 75, 204, 3, 42,
      251, 23, 242, 121, 236, 196, 70, 125, 126, 152,
      24, 66, 128, 57, 92, 131, 210, 233, 219, 62,
      201, 211, 15, 157, 13, 240, 48, 192, 187, 231,
      149, 183, 194, 130, 249, 60, 223, 138, 178, 36,
      107, 95, 163, 21, 237, 34, 225, 100, 29, 78,
      7, 230, 2, 51, 68, 74, 202, 189, 161, 188,
      30, 115, 77, 148, 179, 176, 117, 246, 88, 53,
      175, 155, 12, 169, 73, 238, 199, 143, 226, 116,
      84, 85, 247, 47, 172, 8, 198, 80, 31, 154,
      217, 28, 229, 239, 218, 142, 220, 43, 244, 39,
      52, 214, 87, 177, 122, 0, 255, 41, 174, 10,
      67, 203, 150, 108, 120, 221, 72, 93, 212, 139,
      141, 50, 98, 35, 101, 207, 166, 32, 140, 33,
      58, 235, 245, 250, 232, 162, 124, 167, 136, 17,
      90, 89, 243, 137, 61, 252, 160, 20, 168, 173,
      4, 158, 123, 22, 18, 112, 59, 5, 113, 153,
      37, 65, 26, 216, 147, 45, 191, 234, 181, 119,
      200, 144, 111, 145, 134, 151, 186, 76, 54, 171,
      94, 106, 56, 16, 27, 180
    )

    /**
     * Holds the encoded entries, one slot per index that decryptString computes.
     */
    private val encryptedStrings: Array<String?>
    /**
     * Cache of decoded results, filled slot by slot on first request.
     */
    private val decryptedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(11)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 9
      var key = 6
      var pos = -1
      var secondPart = false
      while (true) {
        pos++
        val chars = data.substring(pos, pos + chunkLength).toCharArray()
        var index = 0
        do {
          // Each character is XORed with the pass key combined with CHUNK_KEYS, cycling through
          // its seven entries by position.
          chars[index] = (chars[index].code xor (key xor CHUNK_KEYS[index % 7])).toChar()
          index++
        } while (index < chars.size)
        strings[count++] = String(chars).intern()
        pos += chunkLength
        if (pos < dataLength) {
          // The character after a chunk gives the length of the next chunk.
          chunkLength = data[pos].code
          continue
        }
        // The second pass ends the loop; after the first pass, the data, chunk length and key are
        // reset for the second.
        if (secondPart) break
        data = ""
        dataLength = data.length
        chunkLength = 2
        key = 70
        pos = -1
        secondPart = true
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(11)
    }

    // Lazily decodes an encoded string constant and caches the result
    private fun decryptString(index: Int, seed: Int, key: Int): String {
      // The 16-bit mask keeps the slot to the low two bytes of the mixed value.
      val slot = (index xor key xor 0x491b) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The low byte of the first encoded character picks an offset from KEY_TABLE, which is
        // subtracted from both starting keys.
        val offset = KEY_TABLE[chars[0].code and 0xff]
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - offset
        // Wraps into 0 to 255: a low byte of 5 with offset 10 gives -5, then 251.
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) oddKey += 256
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // Rotates the key right by three bits within a byte and mixes in the decoded
            // character: key 0x10 with 'a' (0x61) gives 0x02 | 0x200 = 0x202, XOR 0x61 = 0x263,
            // masked to 0x63.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}
