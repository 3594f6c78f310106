/*
 * Turns a Swing JComboBox into a remote BeControl model. convert builds an editor-combo-box model
 * when the box is editable and a plain combo-box model otherwise, then adds enabled state, default
 * property tracking, validation state and an optional empty border. Both branches render each
 * model item through the box's own cell renderer and convert the rendered component with
 * toBeModel. Both also write selection changes from the model back into Swing between the optional
 * beforeModelChange and afterModelChange callbacks. Property keys and compared values come from
 * decodeString in the companion object, which builds each text once from a table filled at class
 * initialization and caches it.
 */
package com.jetbrains.rdserver.ui.converters

import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeControlWithValidationOnProperty
import com.jetbrains.ide.model.uiautomation.BeEditorComboBox
import com.jetbrains.ide.model.uiautomation.BeEmptyBorder
import com.jetbrains.ide.model.uiautomation.ValidationResult
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.ide.model.uiautomation.ValidationStyle
import com.jetbrains.rd.ui.bedsl.dsl.combobox
import com.jetbrains.rd.ui.bedsl.dsl.withBorder
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.utils.ComponentPropertiesTrackerUtil
import javax.swing.JComboBox
import javax.swing.JList
import javax.swing.event.ListDataEvent
import javax.swing.event.ListDataListener

/**
 * Holds no state; each convert call builds a new model whose listeners and subscriptions are bound
 * to the lifetime passed in.
 */
internal class JComboBoxConverter<T> : RdConverter<JComboBox<T>> {
  /**
   * The editable flag is read only once here, so switching a box between editable and non-editable
   * after conversion does not change the model type.
   */
  override fun convert(component: JComboBox<T>, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
    val result: BeControlWithValidationOnProperty =
      if (!component.isEditable) component.getNonEditable(lifetime, trackOptions)
      else component.getEditable(lifetime, trackOptions)

    result.enabled.set(component.isEnabled)
    ComponentPropertiesTrackerUtil.trackComponentDefaultProperties(component, trackOptions, result, lifetime)
    // The named property's new value picks the validation state: one decoded text maps to an
    // error, another to a warning, and null to passed. Any other value matches no branch and
    // leaves the last validation result in place.
    ComponentPropertiesTrackerUtil.trackComponentNamedProperty(component, decodeString(1590272310 + 32097, 1590272310 + 42355, 14974960655864L.toInt()), trackOptions, lifetime) { newMessage ->
      when (newMessage) {
        decodeString(-905038350 - 20739, 905038350 + 29245, 2672374720388L.toInt()) -> {
          result.validationResult.set(ValidationResult(ValidationStates.validationError))
        }
        decodeString(-905038350 - 20754, 905038350 + 25343, 2672374720388L.toInt()) -> {
          result.validationResult.set(ValidationResult(ValidationStates.validationWarning))
        }
        null -> {
          result.validationResult.set(ValidationResult(ValidationStates.validationPassed))
        }
      }
    }

    // The comparison is with true, so a missing property or any non-Boolean value keeps the model
    // without the extra empty border.
    return if (component.getClientProperty(decodeString(1590272310 + 32090, 1590272310 + 54128, 14974960655864L.toInt())) == true)
      result.withBorder(BeEmptyBorder())
    else
      result
  }


  private fun JComboBox<T>.getEditable(lifetime: Lifetime, trackOptions: TrackOptions): BeEditorComboBox {
    // Each item is drawn as an unselected, unfocused cell in a fresh JList. The rendered component
    // is converted with a TrackOptions that keeps the session but passes false as its second
    // argument instead of reusing the caller's options. The !! makes a null from the renderer
    // throw.
    fun convertEditableItems(): List<BeControl> = convertItems { item, index ->
      renderer.getListCellRendererComponent(JList(), item, index, false, false)!!
        .toBeModel(TrackOptions(trackOptions.session, false), lifetime)
    }

    val beControls = convertEditableItems()
    // Unlike the items, the editor component is converted with the caller's full trackOptions.
    val editorControl = editor.editorComponent.toBeModel(trackOptions, lifetime)

    val result = BeEditorComboBox(editorControl).apply {
      values.addAll(beControls)
      validationStyle.set(ValidationStyle.Border)
    }

    // A selection change arriving on the model is written to the Swing box as selectedIndex,
    // wrapped in the optional before and after callbacks; the subscription ends with the lifetime.
    result.selectedIndex.change.advise(lifetime) {
      trackOptions.beforeModelChange?.invoke()
      selectedIndex = it
      trackOptions.afterModelChange?.invoke()
    }

    return result
  }

  private fun JComboBox<T>.getNonEditable(lifetime: Lifetime, trackOptions: TrackOptions): BeComboBox {
    fun convertNonEditableItems(): List<BeControl> = convertItems { item, index ->
      renderer.getListCellRendererComponent(JList(), item, index, false, false)!!
        .toBeModel(TrackOptions(trackOptions.session, false), lifetime)
    }

    val items = convertNonEditableItems()

    // Fallback order is the item at the Swing selected index, then the first item, then a renderer
    // cell for a null value at index 0. Example: selectedIndex -1 with three items gives
    // getOrNull(-1) = null, so the first item is used; an empty model reaches the rendered null
    // cell.
    val selectedItem = items.getOrNull(selectedIndex) ?: items.firstOrNull()
    ?: renderer.getListCellRendererComponent(JList(), null, 0, false, false).toBeModel(trackOptions, lifetime)

    val result = combobox(
      lifetime,
      items,
      selectedItem,
      "",
      {
        // Remote selection is applied only when modelChangeTrack is set. The target is the
        // component returned by modelChangeComponentProvider if that is a JComboBox, otherwise
        // this box. The index is looked up in the items list built at conversion time, and indexOf
        // gives -1 when the selected model is not in it.
        if (trackOptions.modelChangeTrack) {
          trackOptions.beforeModelChange?.invoke()
          val comboBox: JComboBox<*> = trackOptions.modelChangeComponentProvider?.invoke() as? JComboBox<*> ?: this@getNonEditable
          comboBox.selectedIndex = items.indexOf(it)
          trackOptions.afterModelChange?.invoke()
        }
      },
      { it }
    )
    if (trackOptions.componentChangeTrack) {
      // Keeps the remote combo box items in sync with the Swing model
      val dataListener = object : ListDataListener {
        override fun intervalAdded(e: ListDataEvent?) = updateItems()
        override fun intervalRemoved(e: ListDataEvent?) = updateItems()
        override fun contentsChanged(e: ListDataEvent?) = updateItems()

        // Every list event, whatever interval it names, clears and rebuilds the whole remote item
        // list by rendering every element again.
        private fun updateItems() {
          result.items.clear()
          result.items.addAll(convertNonEditableItems())
        }
      }
      // The listener is added only while the lifetime is alive and removed when it terminates, so
      // the Swing model stops notifying once the remote control's lifetime ends.
      lifetime.bracketIfAlive(
        { model.addListDataListener(dataListener) },
        { model.removeListDataListener(dataListener) }
      )
    }

    return result
  }

  /**
   * Calls the converter once per model index from 0 to size-1 and returns the results in that
   * order; an empty model yields an empty list.
   */
  private fun <R> JComboBox<T>.convertItems(itemConverter: (T, Int) -> R): List<R> =
    List(model.size) {
      itemConverter(model.getElementAt(it), it)
    }

  companion object {
    /**
     * Filled by the init block; the slot position is the index that decodeString computes.
     */
    private val encodedStrings: Array<String?>
    /**
     * Cache with the same 11 slots; a slot stays null until decodeString first asks for it.
     */
    private val decodedStrings: Array<String?>

    init {
      // Reads data in chunks. Each chunk's chars are XORed with seed xor a mask that cycles
      // through seven values by position, then stored in the next slot. After a chunk, the char at
      // the new offset gives the next chunk's length. When the data runs out, a second pass starts
      // with another seed and first chunk length, and the loop stops after that pass.
      val strings = arrayOfNulls<String>(11)
      var count = 0
      var data = ""
      var dataLength = "".length
      var chunkLength = 9
      var offset = -1
      var seed = 79
      var secondPass = false
      while (true) {
        offset++
        val chars = data.substring(offset, offset + chunkLength).toCharArray()
        var j = 0
        do {
          val mask = when (j % 7) {
            0 -> 9
            1 -> 85
            2 -> 22
            3 -> 60
            4 -> 109
            5 -> 75
            else -> 6
          }
          chars[j] = (chars[j].code xor (seed xor mask)).toChar()
          j++
        } while (j < chars.size)
        strings[count++] = String(chars).intern()
        offset += chunkLength
        if (offset < dataLength) {
          // each following chunk is prefixed by its length
          chunkLength = data[offset].code
          continue
        }
        if (secondPass) break
        data = ""
        dataLength = "".length
        chunkLength = 2
        offset = -1
        seed = 114
        secondPass = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(11)
    }

    // Decodes (and caches) the table entry selected by the given values
    private fun decodeString(id: Int, seed: Int, key: Int): String {
      // Only the low 16 bits of id xor key xor the constant choose the slot; seed plays no part in
      // the choice.
      val index = (id xor key xor 0xffffc36c.toInt()) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The low byte of the first encoded char picks a shift value from this table, and 255
        // falls to the else branch.
        val shift = when (chars[0].code and 0xff) {
          0 -> 12; 1 -> 82; 2 -> 35; 3 -> 208; 4 -> 146; 5 -> 194; 6 -> 161; 7 -> 203
          8 -> 162; 9 -> 90; 10 -> 253; 11 -> 28; 12 -> 65; 13 -> 171; 14 -> 152; 15 -> 222
          16 -> 30; 17 -> 130; 18 -> 206; 19 -> 113; 20 -> 25; 21 -> 238; 22 -> 232; 23 -> 120
          24 -> 202; 25 -> 168; 26 -> 96; 27 -> 129; 28 -> 9; 29 -> 134; 30 -> 81; 31 -> 209
          32 -> 6; 33 -> 49; 34 -> 255; 35 -> 235; 36 -> 40; 37 -> 15; 38 -> 142; 39 -> 154
          40 -> 10; 41 -> 243; 42 -> 105; 43 -> 242; 44 -> 62; 45 -> 223; 46 -> 44; 47 -> 41
          48 -> 228; 49 -> 108; 50 -> 193; 51 -> 83; 52 -> 240; 53 -> 7; 54 -> 254; 55 -> 39
          56 -> 123; 57 -> 23; 58 -> 173; 59 -> 94; 60 -> 246; 61 -> 57; 62 -> 26; 63 -> 109
          64 -> 87; 65 -> 61; 66 -> 63; 67 -> 241; 68 -> 14; 69 -> 78; 70 -> 172; 71 -> 32
          72 -> 8; 73 -> 179; 74 -> 122; 75 -> 51; 76 -> 174; 77 -> 198; 78 -> 164; 79 -> 21
          80 -> 200; 81 -> 110; 82 -> 93; 83 -> 135; 84 -> 115; 85 -> 13; 86 -> 70; 87 -> 97
          88 -> 212; 89 -> 99; 90 -> 214; 91 -> 160; 92 -> 126; 93 -> 180; 94 -> 48; 95 -> 220
          96 -> 151; 97 -> 59; 98 -> 145; 99 -> 85; 100 -> 147; 101 -> 252; 102 -> 190; 103 -> 227
          104 -> 249; 105 -> 184; 106 -> 225; 107 -> 11; 108 -> 218; 109 -> 42; 110 -> 163; 111 -> 204
          112 -> 102; 113 -> 136; 114 -> 53; 115 -> 251; 116 -> 215; 117 -> 27; 118 -> 197; 119 -> 46
          120 -> 106; 121 -> 178; 122 -> 169; 123 -> 119; 124 -> 3; 125 -> 217; 126 -> 199; 127 -> 183
          128 -> 52; 129 -> 236; 130 -> 127; 131 -> 89; 132 -> 111; 133 -> 2; 134 -> 140; 135 -> 77
          136 -> 33; 137 -> 247; 138 -> 211; 139 -> 24; 140 -> 79; 141 -> 237; 142 -> 175; 143 -> 244
          144 -> 67; 145 -> 0; 146 -> 5; 147 -> 69; 148 -> 201; 149 -> 92; 150 -> 137; 151 -> 20
          152 -> 245; 153 -> 22; 154 -> 131; 155 -> 128; 156 -> 47; 157 -> 216; 158 -> 229; 159 -> 250
          160 -> 181; 161 -> 112; 162 -> 205; 163 -> 104; 164 -> 84; 165 -> 31; 166 -> 150; 167 -> 103
          168 -> 167; 169 -> 219; 170 -> 165; 171 -> 189; 172 -> 143; 173 -> 210; 174 -> 132; 175 -> 191
          176 -> 64; 177 -> 98; 178 -> 213; 179 -> 139; 180 -> 155; 181 -> 101; 182 -> 177; 183 -> 121
          184 -> 186; 185 -> 66; 186 -> 68; 187 -> 124; 188 -> 74; 189 -> 1; 190 -> 60; 191 -> 75
          192 -> 38; 193 -> 207; 194 -> 4; 195 -> 91; 196 -> 144; 197 -> 159; 198 -> 185; 199 -> 231
          200 -> 117; 201 -> 43; 202 -> 36; 203 -> 170; 204 -> 18; 205 -> 54; 206 -> 19; 207 -> 95
          208 -> 224; 209 -> 114; 210 -> 118; 211 -> 16; 212 -> 71; 213 -> 138; 214 -> 226; 215 -> 221
          216 -> 34; 217 -> 176; 218 -> 37; 219 -> 158; 220 -> 76; 221 -> 234; 222 -> 187; 223 -> 148
          224 -> 141; 225 -> 230; 226 -> 107; 227 -> 149; 228 -> 17; 229 -> 86; 230 -> 45; 231 -> 166
          232 -> 196; 233 -> 192; 234 -> 73; 235 -> 188; 236 -> 133; 237 -> 156; 238 -> 55; 239 -> 116
          240 -> 182; 241 -> 29; 242 -> 100; 243 -> 233; 244 -> 58; 245 -> 248; 246 -> 157; 247 -> 72
          248 -> 50; 249 -> 153; 250 -> 239; 251 -> 195; 252 -> 88; 253 -> 80; 254 -> 125
          else -> 56
        }
        // Two 8-bit keys come from seed xor key: the low byte and the next byte, each minus shift
        // and wrapped into 0..255. Example: mixed 0x1234 and shift 64 give evenKey 0x34 - 64 =
        // -12, plus 256 = 244, and oddKey 0x12 - 64 = -46, plus 256 = 210.
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate running keys. After each char, the key is rotated
        // right by 3 within a byte and XORed with the char just produced, so each output depends
        // on all earlier ones of the same parity. Example: key 244 (11110100) rotates to 158
        // (10011110) before that XOR.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Interned and cached, so later calls for the same slot return the stored String without
        // repeating the loop.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
