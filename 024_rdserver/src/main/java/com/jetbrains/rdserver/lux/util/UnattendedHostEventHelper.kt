/*
 * Turns events received from a remote client into AWT events and dispatches them on the IDE event
 * queue, after first updating the focus, mouse or selection state the event depends on.
 * convertAndDispatchLxEvent is the entry point: it calls convertLxEvent, which picks a conversion
 * by event subtype. For window events, convertLxEvent resolves window references through the focus
 * manager, the host service or the controller session's popups. Log texts, a registry key and
 * error messages come from a 14-entry encoded table that the object initializer builds once.
 * decodeString decodes each entry on first use and caches it.
 */
package com.jetbrains.rdserver.lux.util

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.wm.IdeFocusManager
import com.intellij.openapi.wm.impl.FocusManagerImpl
import com.intellij.platform.impl.toolkit.IdeMouseInfoPeer
import com.intellij.platform.impl.toolkit.IdeToolkit
import com.intellij.util.application
import com.jetbrains.rd.ide.model.LxEvent
import com.jetbrains.rd.ide.model.LxIdeFrameRef
import com.jetbrains.rd.ide.model.LxInputMethodEvent
import com.jetbrains.rd.ide.model.LxKeyEvent
import com.jetbrains.rd.ide.model.LxLuxWindowRef
import com.jetbrains.rd.ide.model.LxMouseEventBase
import com.jetbrains.rd.ide.model.LxNonLuxWindowRef
import com.jetbrains.rd.ide.model.LxPopupWindowRef
import com.jetbrains.rd.ide.model.LxWindowEvent
import com.jetbrains.rd.ide.model.LxWindowRef
import com.jetbrains.rd.platform.codeWithMe.lux.util.fromLx
import com.jetbrains.rdserver.lux.awt.peer.LuxWindowPeer
import com.jetbrains.rdserver.lux.services.LuxHostService
import com.jetbrains.rdserver.ui.popup.BackendBeAbstractPopup
import com.jetbrains.rdserver.unattendedHost.getControllerSessionOrNull
import java.awt.AWTEvent
import java.awt.Window
import java.awt.event.MouseEvent
import java.awt.event.WindowEvent
import javax.swing.text.JTextComponent
import sun.awt.AWTAccessor

/**
 * The only state is the string table and its cache, and every call shares them; the cache is
 * written on first decode without any locking.
 */
internal object UnattendedHostEventHelper {
  // Encoded string table and the cache of its decoded entries
  private val encodedStrings: Array<String?>
  private val decodedStrings: Array<String?>

  init {
    // count indexes the next free slot, so the packed data must yield no more than 14 chunks or
    // the store at count runs past the array.
    val strings = arrayOfNulls<String>(14)
    var count = 0
    var data = ""
    var dataLength = data.length
    var chunkLength = 7
    var position = -1
    var key = 113
    var lastPart = false
    while (true) {
      position++
      val chars = data.substring(position, position + chunkLength).toCharArray()
      var index = 0
      do {
        // The mask cycles through seven values by position within the chunk and is combined with
        // the current key, so the same character encodes differently at different positions.
        val mask = when (index % 7) {
          0 -> 57
          1 -> 1
          2 -> 100
          3 -> 18
          4 -> 32
          5 -> 127
          else -> 27
        }
        chars[index] = (chars[index].code xor (key xor mask)).toChar()
        index++
      } while (index < chars.size)
      strings[count++] = String(chars).intern()
      position += chunkLength
      if (position < dataLength) {
        // After the first chunk, each chunk is preceded by one character whose code is the next
        // chunk's length; position points at it, and the next pass steps past it with position++.
        chunkLength = data[position].code
        continue
      }
      if (lastPart) break
      // A second packed segment, with its own first chunk length and key, is processed once before
      // the loop ends.
      lastPart = true
      data = ""
      dataLength = data.length
      chunkLength = 20
      position = -1
      key = 10
    }
    encodedStrings = strings
    decodedStrings = arrayOfNulls(14)
  }

  @Suppress("SpellCheckingInspection")
  private val logger: Logger = logger<UnattendedHostEventHelper>()

  private fun getHostService(): LuxHostService = LuxHostService.getInstance()

  fun convertAndDispatchLxEvent(session: ClientAppSession, lxEvent: LxEvent, target: Window, refEvent: MouseEvent? = null): AWTEvent? {
    // Every decodeString call in this method uses this key, which feeds both the slot computation
    // and the XOR seed.
    val stringKey = 122010271104858L.toInt()
    // A null conversion result stops here, so nothing is logged or dispatched and the caller gets
    // null.
    val event = convertLxEvent(session.clientId, lxEvent, target, refEvent) ?: return null
    // The guard keeps the two messages from being decoded and concatenated unless trace logging is
    // on.
    if (logger.isTraceEnabled) {
      logger.trace(decodeString(1159838430 + 11213, 1159838430 - 6502, stringKey) + lxEvent +
                   decodeString(1159838430 + 11214, 1159838430 - 2056, stringKey) + event)
    }
    when (event) {
      is WindowEvent -> {
        val log = FocusManagerImpl.FOCUS_REQUESTS_LOG
        if (log.isDebugEnabled) {
          log.debug(decodeString(1159838430 + 11216, 1159838430 - 14247, stringKey) + event, null)
        }
        // When the registry flag is on, the manual focus-peer update is skipped, but the event is
        // still dispatched below.
        if (!Registry.`is`(decodeString(1159838430 + 11217, -1159838430 - -6640, stringKey))) {
          when (event.id) {
            WindowEvent.WINDOW_GAINED_FOCUS -> {
              // The keyboard focus manager peer is updated before dispatch, so focus queries made
              // while the event is handled see the new window; losing focus clears it to null.
              IdeToolkit.getInstance().getKeyboardFocusManagerPeer().setCurrentFocusedWindow(event.getWindow())
            }
            WindowEvent.WINDOW_LOST_FOCUS -> {
              IdeToolkit.getInstance().getKeyboardFocusManagerPeer().setCurrentFocusedWindow(null)
            }
          }
        }
      }
      is MouseEvent -> {
        // The event and its target window go to the mouse info peer before the event is
        // dispatched.
        IdeMouseInfoPeer.processMouseEvent(event, target)
        // Refresh the peer cursor right away when the pointer leaves the window
        if (event.id == MouseEvent.MOUSE_EXITED) {
          // The cast assumes the target's peer is a LuxWindowPeer; a peer of any other type throws
          // ClassCastException, and a missing peer also makes the cast throw.
          val peer = AWTAccessor.getComponentAccessor().getPeer(target) as LuxWindowPeer
          peer.updateCursorImmediately()
        }
      }
      else -> {
        // The selection is made before dispatch, so the input method event is processed with the
        // previous character already selected.
        if (lxEvent is LxInputMethodEvent && lxEvent.selectPreviousCharacter) {
          selectPreviousCharacter(event.source)
        }
      }
    }
    // Every converted event reaches this dispatch, whichever branch ran above, and the same
    // instance is returned to the caller.
    IdeEventQueue.getInstance().dispatchEvent(event)
    return event
  }
  /**
   * Selects the single character left of the caret in an IDE editor component or a plain Swing
   * text component and ignores any other source. Example: a caret at offset 5 selects the range 4
   * to 5, while a caret at 0 leaves the selection unchanged.
   */
  private fun selectPreviousCharacter(editorComponent: Any?) {
    when(editorComponent) {
      is EditorComponentImpl -> {
        val editor = editorComponent.editor
        val offset = editor.caretModel.offset
        // Offset 0 has no character before it, so there is nothing to select.
        if (offset <= 0) return
        val selectionModel = editor.selectionModel
        selectionModel.setSelection(offset - 1, offset)
      }
      is JTextComponent -> {
        // The caret dot is the insertion position, so any existing selection is replaced by the
        // one character before it.
        val offset = editorComponent.caret.dot
        if (offset <= 0) return
        editorComponent.select(offset - 1, offset)
      }
    }
    return
  }
  /**
   * Each supported remote event subtype goes to the matching fromLx overload along with the client
   * id and target window; mouse events also pass false and the reference mouse event. Any other
   * subtype ends in error(), which throws IllegalStateException.
   */
  private fun convertLxEvent(clientId: ClientId, e: LxEvent, target: Window, refEvent: MouseEvent?): AWTEvent? {
    val stringKey = 44663626727370L.toInt()
    when (e) {
      is LxKeyEvent -> {
        return fromLx(e, clientId, target)
      }
      is LxMouseEventBase -> {
        return fromLx(e, clientId, target, false, refEvent)
      }
      is LxInputMethodEvent -> {
        return fromLx(e, clientId, target)
      }
      is LxWindowEvent -> {
        // The lambda maps a window reference carried by the event to a local Window, and returns
        // null when the reference is null or no window is found.
        return fromLx(e, clientId, target) { refId: LxWindowRef? ->
          val refKey = 57974923831727L.toInt()
          if (refId == null) {
            return@fromLx null
          }
          when (refId) {
            is LxIdeFrameRef, is LxNonLuxWindowRef -> {
              // IDE frames and non-Lux windows are not looked up by id; the globally last focused
              // IDE window is used instead.
              IdeFocusManager.getGlobalInstance().lastFocusedIdeWindow
            }
            is LxLuxWindowRef -> {
              // Yields null when the host service has no adapter registered for this id.
              getHostService().getAdapter(refId.id)?.window
            }
            is LxPopupWindowRef -> {
              // Popup windows are found through the controller session. If there is no session, or
              // no popup for the id, a warning naming the id is logged and null is returned.
              application.getControllerSessionOrNull()?.let { session ->
                BackendBeAbstractPopup.getPopupWindow(refId.id, session)
              }
                ?: run {
                  logger.warn(decodeString(-1455270210 - -6553, 1455270210 + 20220, refKey) + refId.id +
                              decodeString(-1455270210 - -6552, 1455270210 + 18422, refKey))
                  null
                }
            }
            else -> error(decodeString(-1455270210 - -6547, -1455270210 - 1394, refKey) + refId)
          }
        }
      }
      else -> error(decodeString(-261746790 - 59753, 261746790 + 59149, stringKey) + e)
    }
  }

  // Decodes an entry of the encoded string table on first use and caches it
  private fun decodeString(index: Int, seed: Int, key: Int): String {
    // The slot is the low 16 bits of index, key and a fixed constant XORed together, so each call
    // site's index and key pair must land on a slot below 14.
    val slot = (index xor key xor 0xffffd9f2.toInt()) and 0xffff
    // A cached slot skips decoding entirely, and the interned string stored earlier is returned.
    if (decodedStrings[slot] == null) {
      val chars = encodedStrings[slot]!!.toCharArray()
      // The low byte of the first encoded character selects a shift from a fixed table of 256
      // values, and byte 255 falls to the else value.
      val shift = when (chars[0].code and 0xff) {
        0 -> 253
        1 -> 197
        2 -> 125
        3 -> 184
        4 -> 54
        5 -> 138
        6 -> 224
        7 -> 80
        8 -> 121
        9 -> 214
        10 -> 16
        11 -> 153
        12 -> 18
        13 -> 94
        14 -> 148
        15 -> 95
        16 -> 222
        17 -> 199
        18 -> 191
        19 -> 132
        20 -> 38
        21 -> 162
        22 -> 61
        23 -> 26
        24 -> 43
        25 -> 182
        26 -> 135
        27 -> 46
        28 -> 70
        29 -> 76
        30 -> 250
        31 -> 50
        32 -> 53
        33 -> 74
        34 -> 251
        35 -> 249
        36 -> 131
        37 -> 187
        38 -> 163
        39 -> 146
        40 -> 91
        41 -> 196
        42 -> 81
        43 -> 195
        44 -> 236
        45 -> 67
        46 -> 244
        47 -> 84
        48 -> 115
        49 -> 78
        50 -> 5
        51 -> 175
        52 -> 111
        53 -> 144
        54 -> 4
        55 -> 188
        56 -> 21
        57 -> 119
        58 -> 17
        59 -> 109
        60 -> 238
        61 -> 168
        62 -> 169
        63 -> 124
        64 -> 167
        65 -> 229
        66 -> 140
        67 -> 126
        68 -> 190
        69 -> 98
        70 -> 248
        71 -> 122
        72 -> 223
        73 -> 255
        74 -> 178
        75 -> 159
        76 -> 186
        77 -> 152
        78 -> 166
        79 -> 120
        80 -> 104
        81 -> 106
        82 -> 101
        83 -> 210
        84 -> 123
        85 -> 173
        86 -> 243
        87 -> 204
        88 -> 139
        89 -> 142
        90 -> 24
        91 -> 227
        92 -> 59
        93 -> 165
        94 -> 177
        95 -> 22
        96 -> 1
        97 -> 15
        98 -> 36
        99 -> 134
        100 -> 234
        101 -> 200
        102 -> 113
        103 -> 209
        104 -> 176
        105 -> 60
        106 -> 116
        107 -> 66
        108 -> 239
        109 -> 233
        110 -> 65
        111 -> 147
        112 -> 127
        113 -> 73
        114 -> 6
        115 -> 181
        116 -> 218
        117 -> 96
        118 -> 27
        119 -> 150
        120 -> 29
        121 -> 62
        122 -> 154
        123 -> 192
        124 -> 201
        125 -> 228
        126 -> 90
        127 -> 230
        128 -> 225
        129 -> 11
        130 -> 254
        131 -> 31
        132 -> 220
        133 -> 40
        134 -> 3
        135 -> 208
        136 -> 235
        137 -> 160
        138 -> 14
        139 -> 8
        140 -> 231
        141 -> 108
        142 -> 114
        143 -> 207
        144 -> 145
        145 -> 158
        146 -> 20
        147 -> 219
        148 -> 19
        149 -> 185
        150 -> 203
        151 -> 51
        152 -> 206
        153 -> 56
        154 -> 198
        155 -> 75
        156 -> 88
        157 -> 47
        158 -> 63
        159 -> 85
        160 -> 107
        161 -> 86
        162 -> 242
        163 -> 136
        164 -> 117
        165 -> 55
        166 -> 25
        167 -> 174
        168 -> 64
        169 -> 221
        170 -> 13
        171 -> 12
        172 -> 252
        173 -> 245
        174 -> 83
        175 -> 9
        176 -> 241
        177 -> 82
        178 -> 193
        179 -> 189
        180 -> 216
        181 -> 68
        182 -> 137
        183 -> 7
        184 -> 226
        185 -> 57
        186 -> 130
        187 -> 52
        188 -> 99
        189 -> 151
        190 -> 149
        191 -> 110
        192 -> 183
        193 -> 202
        194 -> 45
        195 -> 72
        196 -> 28
        197 -> 161
        198 -> 180
        199 -> 128
        200 -> 212
        201 -> 79
        202 -> 71
        203 -> 164
        204 -> 33
        205 -> 155
        206 -> 232
        207 -> 246
        208 -> 89
        209 -> 48
        210 -> 93
        211 -> 217
        212 -> 10
        213 -> 105
        214 -> 240
        215 -> 133
        216 -> 58
        217 -> 102
        218 -> 205
        219 -> 2
        220 -> 143
        221 -> 215
        222 -> 30
        223 -> 103
        224 -> 156
        225 -> 87
        226 -> 194
        227 -> 37
        228 -> 157
        229 -> 92
        230 -> 211
        231 -> 69
        232 -> 100
        233 -> 247
        234 -> 112
        235 -> 39
        236 -> 35
        237 -> 42
        238 -> 77
        239 -> 171
        240 -> 172
        241 -> 41
        242 -> 23
        243 -> 44
        244 -> 141
        245 -> 213
        246 -> 179
        247 -> 32
        248 -> 129
        249 -> 0
        250 -> 49
        251 -> 97
        252 -> 34
        253 -> 237
        254 -> 170
        else -> 118
      }
      val mixed = seed xor key
      // Two starting keys come from seed xor key: the low byte for even positions and the next
      // byte for odd ones, each lowered by shift and wrapped into 0..255. Example: a low byte of
      // 10 with a shift of 30 gives -20, which wraps to 236.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions decode with separate rolling keys. After each character, its key is
      // rotated right by three bits within a byte and XORed with the decoded character, so each
      // character depends on all earlier ones of the same parity. Example: key 1 rotates to 32
      // before the XOR.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Interning means that repeated lookups of the same slot all return one shared instance.
      decodedStrings[slot] = String(chars).intern()
    }
    return decodedStrings[slot]!!
  }
}
