/*
 * Builds the remote popup model for the Alt+Enter intention menu of one editor in a client project
 * session, and answers the client's execute, preview and submenu-expand requests. createModel
 * turns cached intentions into popup items through convertItems, convertItem and doConvertItem.
 * Each of these draws a fresh id from idCounter and records the action under that id in
 * actionsById, and top-level items also in itemsById. The model's handlers later look these ids up
 * again, so items must be converted before the client can send their ids. A companion table
 * decodes log message texts lazily on first use.
 */
package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeInsight.hint.HintManager
import com.intellij.codeInsight.intention.CustomizableIntentionAction
import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.codeInsight.intention.IntentionActionDelegate
import com.intellij.codeInsight.intention.PriorityAction
import com.intellij.codeInsight.intention.impl.CachedIntentions
import com.intellij.codeInsight.intention.impl.IntentionActionWithTextCaching
import com.intellij.codeInsight.intention.impl.ShowIntentionActionsHandler
import com.intellij.codeInsight.intention.impl.preview.IntentionPreviewComputable
import com.intellij.codeInspection.actions.RunInspectionIntention
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.application.ReadConstraint
import com.intellij.openapi.application.constrainedReadAction
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.progress.Cancellation
import com.intellij.openapi.project.DumbService
import com.intellij.openapi.rd.util.setSuspendPreserveClientId
import com.intellij.openapi.util.Iconable
import com.intellij.psi.util.PsiUtilBase
import com.jetbrains.ide.model.popups.RdCustomizableIntentionActionProperties
import com.jetbrains.ide.model.popups.RdDefaultPopupWindowContext
import com.jetbrains.ide.model.popups.RdIntentionPreviewInfo
import com.jetbrains.ide.model.popups.RdPopupMenuItemKind
import com.jetbrains.ide.model.popups.RdPopupMenuItemPriority
import com.jetbrains.ide.model.popups.RdPopupMenuModel
import com.jetbrains.ide.model.popups.RdPopupMenuModelItem
import com.jetbrains.ide.model.popups.RdPopupMenuModelItems
import com.jetbrains.ide.model.popups.RdPopupSubmenuModel
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rd.ui.util.getStringPresentation
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.viewNotNull
import com.jetbrains.rdserver.toRichAttributedText
import com.jetbrains.rdserver.ui.feelLuckUi.BackendFeelLuckyUiHelper
import javax.swing.Icon

/**
 * One instance serves one popup. Item ids only have meaning for this instance's maps and handlers.
 */
class AltEnterMenu(private val session: ClientProjectSession, private val editor: Editor) {
  /**
   * Holds the shared string table and its decoder. Both are used only to build log message texts.
   */
  companion object {
    // Encoded string table, filled once when the class is initialized
    private val encryptedStrings: Array<String?>
    /**
     * Caches decoded entries by slot, and a null slot means not decoded yet. It has the same 20
     * slots as encryptedStrings, so a slot index valid for one is valid for the other.
     */
    private val decryptedStrings: Array<String?>

    /**
     * Fills the table in two passes. The second pass starts at the count the first one returned,
     * so both groups of chunks land in consecutive slots.
     */
    init {
      val table = arrayOfNulls<String>(20)
      var count = 0
      count = readStrings("", 7, 66, table, count)
      readStrings("", 31, 4, table, count)
      encryptedStrings = table
      decryptedStrings = arrayOfNulls(20)
    }

    // Splits length-prefixed chunks out of data and unmasks each one into target
    private fun readStrings(data: String, firstLength: Int, mask: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var index = 0
      // Each pass reads one chunk, unmasks it, and stores it in the next slot. The first chunk's
      // length comes from firstLength, and every later length comes from the single char just
      // before its chunk.
      while (true) {
        val chars = data.substring(index, index + length).toCharArray()
        var position = 0
        do {
          // The per-char key is mask xor chunkKey(position % 7), so the key pattern repeats every
          // seven characters within a chunk.
          chars[position] = (chars[position].code xor (mask xor chunkKey(position % 7))).toChar()
          position++
        } while (position < chars.size)
        // Interning lets equal decoded chunks share one String instance.
        target[count++] = String(chars).intern()
        index += length
        // Returns the next free slot once the data is used up, so a later call can keep appending
        // from there.
        if (index >= data.length) {
          return count
        }
        // A length prefix is one char whose code is the next chunk's length, and index then steps
        // past that prefix.
        length = data[index].code
        index++
      }
    }

    /**
     * Gives one fixed value for each position from 0 to 5, and the else branch covers position 6.
     * Callers pass position % 7, so no other value reaches it.
     */
    private fun chunkKey(position: Int): Int {
      return when (position) {
        0 -> 45
        1 -> 4
        2 -> 46
        3 -> 16
        4 -> 49
        5 -> 41
        else -> 67
      }
    }

    // Decodes an entry of the string table on first use and caches the result
    private fun decryptString(index: Int, salt: Int, seed: Int): String {
      // The slot comes from index xor seed xor a fixed constant, masked to 16 bits. Callers must
      // pass combinations that land inside the 20-slot table, otherwise the array access throws.
      val slot = (index xor seed xor 0xffffaf5a.toInt()) and 0xffff
      // An entry is decoded at most once per slot. Later calls return the cached string.
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The low byte of the first char, mapped through byteShift, is subtracted from both
        // starting keys.
        val base = byteShift(chars[0].code and 0xff)
        val mixed = salt xor seed
        // The even-position key starts from the low byte of salt xor seed, and the odd-position
        // key starts from its second byte. Each key is reduced by base and wrapped into 0..255.
        // For example, a low byte of 10 with base 77 gives -67, which becomes 189.
        var evenKey = (mixed and 0xff) - base
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - base
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate running keys. After each char, its key is rotated
        // right by three bits within eight bits and xored with the decoded char, so each output
        // depends on every earlier char of the same parity.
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
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }

    /**
     * Maps each byte value from 0 to 254 to a fixed byte, and 255 falls to the else branch. The
     * caller masks its input to 0xff, so nothing outside 0..255 arrives.
     */
    private fun byteShift(value: Int): Int {
      return when (value) {
        0 -> 77
        1 -> 11
        2 -> 98
        3 -> 13
        4 -> 156
        5 -> 220
        6 -> 100
        7 -> 62
        8 -> 42
        9 -> 178
        10 -> 202
        11 -> 50
        12 -> 3
        13 -> 255
        14 -> 84
        15 -> 182
        16 -> 164
        17 -> 141
        18 -> 144
        19 -> 132
        20 -> 89
        21 -> 9
        22 -> 240
        23 -> 171
        24 -> 105
        25 -> 32
        26 -> 168
        27 -> 16
        28 -> 115
        29 -> 70
        30 -> 107
        31 -> 197
        32 -> 238
        33 -> 122
        34 -> 194
        35 -> 212
        36 -> 210
        37 -> 108
        38 -> 75
        39 -> 232
        40 -> 177
        41 -> 111
        42 -> 54
        43 -> 233
        44 -> 254
        45 -> 149
        46 -> 18
        47 -> 219
        48 -> 129
        49 -> 80
        50 -> 8
        51 -> 40
        52 -> 207
        53 -> 41
        54 -> 140
        55 -> 165
        56 -> 239
        57 -> 79
        58 -> 58
        59 -> 131
        60 -> 221
        61 -> 235
        62 -> 208
        63 -> 192
        64 -> 114
        65 -> 61
        66 -> 66
        67 -> 229
        68 -> 174
        69 -> 94
        70 -> 43
        71 -> 242
        72 -> 26
        73 -> 247
        74 -> 118
        75 -> 86
        76 -> 1
        77 -> 104
        78 -> 5
        79 -> 170
        80 -> 152
        81 -> 59
        82 -> 130
        83 -> 218
        84 -> 96
        85 -> 231
        86 -> 36
        87 -> 83
        88 -> 175
        89 -> 190
        90 -> 222
        91 -> 110
        92 -> 163
        93 -> 225
        94 -> 64
        95 -> 78
        96 -> 167
        97 -> 179
        98 -> 119
        99 -> 193
        100 -> 162
        101 -> 205
        102 -> 31
        103 -> 35
        104 -> 166
        105 -> 251
        106 -> 142
        107 -> 45
        108 -> 135
        109 -> 52
        110 -> 195
        111 -> 249
        112 -> 65
        113 -> 139
        114 -> 138
        115 -> 187
        116 -> 151
        117 -> 21
        118 -> 17
        119 -> 153
        120 -> 38
        121 -> 97
        122 -> 74
        123 -> 106
        124 -> 206
        125 -> 154
        126 -> 4
        127 -> 123
        128 -> 230
        129 -> 181
        130 -> 136
        131 -> 224
        132 -> 113
        133 -> 184
        134 -> 95
        135 -> 250
        136 -> 204
        137 -> 196
        138 -> 234
        139 -> 6
        140 -> 88
        141 -> 67
        142 -> 68
        143 -> 127
        144 -> 180
        145 -> 248
        146 -> 237
        147 -> 198
        148 -> 155
        149 -> 37
        150 -> 145
        151 -> 57
        152 -> 148
        153 -> 20
        154 -> 53
        155 -> 91
        156 -> 56
        157 -> 23
        158 -> 211
        159 -> 246
        160 -> 200
        161 -> 203
        162 -> 103
        163 -> 245
        164 -> 124
        165 -> 49
        166 -> 25
        167 -> 112
        168 -> 10
        169 -> 243
        170 -> 252
        171 -> 34
        172 -> 55
        173 -> 253
        174 -> 14
        175 -> 72
        176 -> 99
        177 -> 199
        178 -> 7
        179 -> 120
        180 -> 85
        181 -> 147
        182 -> 173
        183 -> 134
        184 -> 146
        185 -> 0
        186 -> 19
        187 -> 241
        188 -> 215
        189 -> 117
        190 -> 186
        191 -> 228
        192 -> 217
        193 -> 223
        194 -> 29
        195 -> 39
        196 -> 150
        197 -> 159
        198 -> 69
        199 -> 81
        200 -> 46
        201 -> 176
        202 -> 93
        203 -> 121
        204 -> 227
        205 -> 101
        206 -> 22
        207 -> 226
        208 -> 216
        209 -> 2
        210 -> 102
        211 -> 213
        212 -> 73
        213 -> 30
        214 -> 126
        215 -> 87
        216 -> 244
        217 -> 63
        218 -> 143
        219 -> 76
        220 -> 28
        221 -> 188
        222 -> 48
        223 -> 128
        224 -> 125
        225 -> 236
        226 -> 90
        227 -> 183
        228 -> 33
        229 -> 185
        230 -> 82
        231 -> 133
        232 -> 189
        233 -> 158
        234 -> 47
        235 -> 172
        236 -> 137
        237 -> 51
        238 -> 60
        239 -> 209
        240 -> 15
        241 -> 157
        242 -> 169
        243 -> 71
        244 -> 214
        245 -> 12
        246 -> 191
        247 -> 160
        248 -> 27
        249 -> 201
        250 -> 92
        251 -> 109
        252 -> 24
        253 -> 44
        254 -> 116
        else -> 161
      }
    }
  }
  
  /**
   * Holds the cached wrapper for top-level items only. previewItem reads fixOffset from it and
   * expandSubmenu reads optionActions from it. No code here ever removes entries.
   */
  private val itemsById = mutableMapOf<Int, IntentionActionWithTextCaching>()
  /**
   * Holds every converted action, including children and submenu options, because executeItem
   * resolves ids only through this map. Each submenu expansion adds more entries.
   */
  private val actionsById = mutableMapOf<Int, IntentionAction>()

  /**
   * Returns true when the id is unknown or the lifetime, project or editor is gone. Returns false
   * when dumb mode forbids the action or no PSI file is found. Otherwise it returns the result of
   * chooseActionAndInvoke.
   */
  private suspend fun executeItem(lifetime: Lifetime, id: Int): Boolean {
    val action = actionsById[id] ?: return true
    // Hints are hidden before any check, so they disappear even when the request returns early.
    HintManager.getInstance().hideAllHints()
    if (lifetime.isNotAlive) return true
    if (session.project.isDisposed) return true
    if (editor.isDisposed) return true
    // During indexing, an action that is not usable in dumb mode is refused with false.
    if (!DumbService.getInstance(session.project).isUsableInCurrentContext(action)) {
      return false
    }
    // The file is read only after documents are committed, so the action sees PSI that matches the
    // editor text.
    val file = constrainedReadAction(ReadConstraint.withDocumentsCommitted(session.project)) {
      PsiUtilBase.getPsiFileInEditor(editor, session.project)
    } ?: return false
    // Runs the invocation through the helper's executeWithUiInteractionMarker with a token built
    // from the action, and returns the helper's result.
    return BackendFeelLuckyUiHelper.getInstance(session.appSession).executeWithUiInteractionMarker(IntentionActionFeelLuckyUiMarker.createToken(action)) {
      // A non-cancelable section keeps cancellation from stopping the action partway through its
      // edit.
      Cancellation.withNonCancelableSection().use {
        ShowIntentionActionsHandler.chooseActionAndInvoke(file, editor, action, action.text)
      }
    }
  }

  /**
   * Uses the same gates as executeItem, but every failure, including an unknown id, yields null
   * and no preview.
   */
  private suspend fun previewItem(lifetime: Lifetime, id: Int): RdIntentionPreviewInfo? {
    val action = actionsById[id] ?: return null
    HintManager.getInstance().hideAllHints()
    if (lifetime.isNotAlive) return null
    if (session.project.isDisposed) return null
    if (editor.isDisposed) return null
    if (!DumbService.getInstance(session.project).isUsableInCurrentContext(action)) {
      return null
    }
    return constrainedReadAction(ReadConstraint.withDocumentsCommitted(session.project)) {
      val file = PsiUtilBase.getPsiFileInEditor(editor, session.project) ?: return@constrainedReadAction null
      // Submenu and child entries have no itemsById record, so their preview is computed with
      // fixOffset -1.
      val fixOffset = itemsById[id]?.fixOffset ?: -1
      // The preview is computed synchronously inside the read action on committed documents.
      val info = IntentionPreviewComputable(session.project, action, file, editor, fixOffset).call()
      val rd = info.toRd()
      // When the preview info has no protocol form, the class name and value are logged at trace
      // level instead, and null is returned.
      if (rd == null) {
        LOG.trace { "${decryptString(1013957520 + 4091, 1013957520 + 10742, 51826356419779L.toInt())}${info.javaClass.simpleName}${decryptString(1013957520 + 4090, -1013957520 - 8782, 51826356419779L.toInt())}$info" }
      }
      rd
    }
  }

  fun createModel(lifetime: Lifetime, cachedIntentions: CachedIntentions): RdPopupMenuModel {
    val model = RdPopupMenuModel(listOf(), RdDefaultPopupWindowContext(), null, true, true).apply {
      // Items are converted before the handlers are attached, so every id the client sees is
      // already registered.
      val items = convertItems(cachedIntentions, session)
      this.items.set(RdPopupMenuModelItems(items, 0, 0))

      // Both handlers delegate to this instance, so ids resolve against the same maps the items
      // were registered in.
      executeItem.setSuspendPreserveClientId { lt, itemId -> this@AltEnterMenu.executeItem(lt, itemId) }
      previewItem.setSuspendPreserveClientId { lt, itemId -> this@AltEnterMenu.previewItem(lt, itemId) }

      // Each non-null expand request within the lifetime builds a submenu from the item's
      // optionActions. The options are converted again with new ids, so they differ from the child
      // ids sent with the parent item.
      expandSubmenu.viewNotNull(lifetime) { l, expand ->
        val item = itemsById[expand.expandedItem]
        // An unknown id is only logged, and no submenu is published for it.
        if (item == null) {
          LOG.debug(decryptString(-158987910 - 28998, -158987910 - 16191, 34149443975038L.toInt()) + expand.expandedItem)
          return@viewNotNull
        }
        LOG.debug(decryptString(-158987910 - 29008, -158987910 - 19540, 34149443975038L.toInt()) + expand.expandedItem)
        val submenuModel = RdPopupSubmenuModel(null, true, true)
        val optionActions = item.optionActions
        submenuModel.items.set(RdPopupMenuModelItems(convertItems(optionActions, session), 0, 0))
        // Submenus get an execute handler but no preview handler.
        submenuModel.executeItem.setSuspendPreserveClientId { lt, itemId -> this@AltEnterMenu.executeItem(lt, itemId) }
        // The submenu is marked prepared before it is published on the next step, so the client
        // receives a complete model.
        submenuModel.isPrepared.set(true)

        expand.submenu.set(submenuModel)
      }

      // The main model is marked prepared last, after its items and all handlers are set.
      isPrepared.set(true)
    }
    return model
  }

  /**
   * Drops unsupported actions, then takes each icon from the cache and each kind from getKind.
   */
  private fun convertItems(cachedIntentions: CachedIntentions, session: ClientProjectSession): List<RdPopupMenuModelItem> {
    return cachedIntentions.allActions.filter { isSupported(it.action, session) }.map {
      convertItem(it, cachedIntentions.getIcon(it), getKind(cachedIntentions, it), session)
    }
  }

  /**
   * The first group that contains the action wins, checked in this order: error fix, inspection
   * fix, intention, gutter, notification. An action found in none of them is Other.
   */
  private fun getKind(cachedIntentions: CachedIntentions, action: IntentionActionWithTextCaching): RdPopupMenuItemKind {
    return when {
      cachedIntentions.errorFixes.contains(action) -> RdPopupMenuItemKind.ErrorFix
      cachedIntentions.inspectionFixes.contains(action) -> RdPopupMenuItemKind.InspectionFix
      cachedIntentions.intentions.contains(action) -> RdPopupMenuItemKind.Intention
      cachedIntentions.gutters.contains(action) -> RdPopupMenuItemKind.Gutter
      cachedIntentions.notifications.contains(action) -> RdPopupMenuItemKind.Notification
      else -> RdPopupMenuItemKind.Other
    }
  }

  private fun getPriority(intention: IntentionAction): RdPopupMenuItemPriority? {
    // Unwraps delegates so that the wrapped action's priority is used. Actions without
    // PriorityAction get null.
    val action = IntentionActionDelegate.unwrap(intention)
    return if (action is PriorityAction) {
      when (action.priority) {
        PriorityAction.Priority.TOP -> RdPopupMenuItemPriority.TOP
        PriorityAction.Priority.HIGH -> RdPopupMenuItemPriority.HIGH
        PriorityAction.Priority.NORMAL -> RdPopupMenuItemPriority.NORMAL
        PriorityAction.Priority.LOW -> RdPopupMenuItemPriority.LOW
        PriorityAction.Priority.BOTTOM -> RdPopupMenuItemPriority.BOTTOM
      }
    }
    else null
  }

  /**
   * Registers the wrapper and its action under a new id. The wrapper's optionActions become inline
   * children of the item.
   */
  private fun convertItem(item: IntentionActionWithTextCaching,
                          icon: Icon?,
                          kind: RdPopupMenuItemKind,
                          session: ClientProjectSession): RdPopupMenuModelItem {
    val itemId = idCounter.incrementAndGet()
    this.itemsById[itemId] = item
    this.actionsById[itemId] = item.action

    val options = item.optionActions
    return doConvertItem(item.action, itemId, icon, options, kind, session)
  }

  private fun tryGetActionId(intention: IntentionAction): String? {
    // Only AnAction instances can have a registered action id. Any other intention gets null.
    return if (intention is AnAction) ActionManager.getInstance().getId(intention) else null
  }

  private fun isSupported(action: IntentionAction, projectSession: ClientProjectSession): Boolean {
    // The controller session is offered every action, and other sessions lose only
    // RunInspectionIntention.
    if (projectSession.isController) return true
    // Other sessions are not offered inspection runs
    return !(action is RunInspectionIntention)
  }

  private fun convertItems(intentions: List<IntentionAction>, session: ClientProjectSession): List<RdPopupMenuModelItem> {
    // These entries come from plain action lists and have no options of their own, so each is
    // converted with no children.
    return intentions.filter { isSupported(it, session) }.map { convertItem(it, emptyList(), session) }
  }

  private fun convertItem(intention: IntentionAction,
                          children: List<IntentionAction>,
                          session: ClientProjectSession): RdPopupMenuModelItem {
    // The icon is requested with flags 0, and actions that are not Iconable get no icon.
    val icon = (intention as? Iconable)?.getIcon(0)
    val itemId = idCounter.incrementAndGet()
    // Only actionsById is filled here, so these ids can be executed but have no itemsById record.
    this.actionsById[itemId] = intention

    return doConvertItem(intention, itemId, icon, children, RdPopupMenuItemKind.Other, session)
  }

  private fun doConvertItem(intention: IntentionAction,
                            itemId: Int,
                            icon: Icon?,
                            children: List<IntentionAction>,
                            kind: RdPopupMenuItemKind,
                            session: ClientProjectSession): RdPopupMenuModelItem {
    // The has-children flag follows whether children is non-empty, and the children are converted
    // recursively through convertItems. The shortcut shown is the first string presentation of the
    // action's shortcut set, or none.
    return RdPopupMenuModelItem(itemId,
                                icon?.toModel(),
                                null,
                                intention.text.toRichAttributedText(),
                                IntentionActionWithTextCaching.getShortcutSet(intention)?.getStringPresentation()?.firstOrNull()?.toRichAttributedText(),
                                tryGetActionId(intention),
                                null,
                                null,
                                false,
                                true,
                                !children.isEmpty(),
                                false,
                                convertItems(children, session),
                                kind,
                                getPriority(intention),
                                (intention as? CustomizableIntentionAction)?.let {
                                  // Customization properties are sent only for
                                  // CustomizableIntentionAction instances, and every other action
                                  // gets null.
                                  RdCustomizableIntentionActionProperties(it.isShowIcon, it.isSelectable, it.isShowSubmenu, it.tooltipText)
                                })
  }
}
