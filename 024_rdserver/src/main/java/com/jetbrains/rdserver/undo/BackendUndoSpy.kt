/*
 * Mirrors the command and undo lifecycle of one project into patch-engine sessions of the
 * connected remote clients, so that commands, undoable actions and their grouping reach each
 * client as RdCmdItem changes. commandStarted opens an accumulating session on every remote client
 * and pushes a start descriptor. undoableActionAdded pushes action updates only to clients that
 * already have an open session. commandFinished pushes an update and then a finish descriptor, and
 * closes the session. Every callback drops events from other projects, and the session names are
 * built from strings that are decoded lazily from an encoded table into a cache.
 */
package com.jetbrains.rdserver.undo

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.EDT
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.command.CommandProcessor
import com.intellij.openapi.command.UndoConfirmationPolicy
import com.intellij.openapi.command.impl.UndoSpy
import com.intellij.openapi.command.impl.UndoableActionType
import com.intellij.openapi.command.undo.DocumentReference
import com.intellij.openapi.command.undo.UndoManager
import com.intellij.openapi.command.undo.UndoableAction
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.actionSystem.DocCommandGroupId
import com.intellij.openapi.editor.actions.EditorActionUtil
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.fileEditor.TextEditor
import com.intellij.openapi.project.Project
import com.intellij.util.getApplication
import com.jetbrains.rd.ide.model.RdCmdGroupId
import com.jetbrains.rd.ide.model.RdCmdItem
import com.jetbrains.rd.ide.model.RdDelGroupId
import com.jetbrains.rd.ide.model.RdDocGroupId
import com.jetbrains.rd.ide.model.RdEdtGroupId
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rd.ide.model.RdIntGroupId
import com.jetbrains.rd.ide.model.RdPatchCmdDescriptorFinish
import com.jetbrains.rd.ide.model.RdPatchCmdDescriptorStart
import com.jetbrains.rd.ide.model.RdPatchCmdDescriptorUpdate
import com.jetbrains.rd.ide.model.RdPatchItem
import com.jetbrains.rd.ide.model.RdPatchUndoableActionUpdate
import com.jetbrains.rd.ide.model.RdStringGroupId
import com.jetbrains.rd.ide.model.RdTrnspGroupId
import com.jetbrains.rd.ide.model.RdUndoGroupId
import com.jetbrains.rd.ide.requests.RdPatchEngine
import com.jetbrains.rd.platform.getOrCreateRdProjectId
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.daemon.BackendMarkupSuppressors
import com.jetbrains.rdserver.editors.BackendEditorHost
import com.jetbrains.rdserver.requests.BackendPatchEngineHost
import com.jetbrains.rdserver.requests.engine
import com.jetbrains.rdserver.vfs.bind

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.jetbrains.annotations.ApiStatus

/**
 * Serves a single project; undoManager() casts that project's UndoManager to BackendUndoManager,
 * so any other implementation throws ClassCastException.
 */
@ApiStatus.Experimental
class BackendUndoSpy(private val project: Project) : UndoSpy {
  /**
   * The encoded table and its decoded cache are shared by every instance of the class.
   */
  companion object {
    // Strings are kept encoded and decoded on first use.
    private val encodedStrings: Array<String?> = unpackStrings()
    /**
     * Has one slot per table entry; decodeString fills a slot at most once and reuses it
     * afterwards.
     */
    private val decodedStrings: Array<String?> = arrayOfNulls(20)

    /**
     * Property initializers run in declaration order, so this call sees encodedStrings already
     * filled; moved above it, decodeString would read a table that is still null.
     */
    private val BACKEND_COMMAND_PREFIX: String = decodeString(45339215, 45321631, 51702861647351L.toInt())

    /**
     * Splits packed text into entries, XOR-ing each chunk with a seven-step key cycle combined
     * with a per-part mask, then interning it and storing it in order. The first chunk length is
     * fixed, and each later length is read from the char just before that chunk. When the first
     * part runs out, a second part is read with its own mask and first length, and the method
     * returns once that part ends.
     */
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(20)
      var count = 0
      var data = ""
      var secondPart = false
      var mask = 71
      var chunkLength = 7
      var offset = 0
      while (true) {
        val chars = data.substring(offset, offset + chunkLength).toCharArray()
        for (index in chars.indices) {
          // The key depends only on the position within a seven-char cycle, so index 7 reuses the
          // key of index 0.
          val key = when (index % 7) {
            0 -> 92; 1 -> 42; 2 -> 120; 3 -> 63; 4 -> 89; 5 -> 88; else -> 106
          }
          chars[index] = (chars[index].code xor (mask xor key)).toChar()
        }
        strings[count++] = String(chars).intern()
        offset += chunkLength
        // More data remains, so its next char is consumed as the length of the following chunk.
        if (offset < data.length) {
          chunkLength = data[offset].code
          offset++
        }
        else if (!secondPart) {
          data = ""
          secondPart = true
          mask = 94
          chunkLength = 'P'.code
          offset = 0
        }
        else {
          return strings
        }
      }
    }

    /**
     * Picks a table entry from key and seed, decodes it once with a two-lane rolling XOR, caches
     * the result and returns it. The index is masked to 16 bits, and it must fall within 0..19 or
     * the array access throws.
     */
    private fun decodeString(key: Int, mask: Int, seed: Int): String {
      val index = (key xor seed xor 0x1fab) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The starting shift comes from a lookup on the low byte of the first encoded char; any
        // byte not listed maps to 0.
        val shift = when (chars[0].code and 0xff) {
          0 -> 116; 1 -> 7; 2 -> 25; 3 -> 119; 4 -> 94; 5 -> 30; 6 -> 167; 7 -> 108
          8 -> 11; 9 -> 61; 10 -> 59; 11 -> 230; 12 -> 174; 13 -> 49; 14 -> 161; 15 -> 33
          16 -> 173; 17 -> 3; 18 -> 193; 19 -> 62; 20 -> 114; 21 -> 52; 22 -> 206; 23 -> 95
          24 -> 23; 25 -> 212; 26 -> 96; 27 -> 220; 28 -> 176; 29 -> 69; 30 -> 207; 31 -> 166
          32 -> 196; 33 -> 144; 34 -> 115; 35 -> 146; 36 -> 91; 37 -> 104; 38 -> 164; 39 -> 112
          40 -> 128; 41 -> 172; 42 -> 97; 43 -> 154; 44 -> 241; 45 -> 117; 46 -> 203; 47 -> 145
          48 -> 53; 49 -> 224; 50 -> 17; 51 -> 28; 52 -> 15; 53 -> 121; 54 -> 10; 55 -> 195
          56 -> 76; 57 -> 197; 58 -> 122; 59 -> 160; 60 -> 87; 61 -> 64; 62 -> 27; 63 -> 4
          64 -> 22; 65 -> 250; 66 -> 246; 67 -> 39; 68 -> 131; 69 -> 103; 70 -> 141; 71 -> 101
          72 -> 71; 73 -> 222; 74 -> 177; 75 -> 183; 76 -> 113; 77 -> 12; 78 -> 2; 79 -> 78
          80 -> 68; 81 -> 72; 82 -> 60; 83 -> 231; 84 -> 6; 85 -> 135; 86 -> 57; 87 -> 188
          88 -> 221; 89 -> 235; 90 -> 50; 91 -> 84; 92 -> 228; 93 -> 40; 94 -> 65; 95 -> 238
          96 -> 204; 97 -> 255; 98 -> 1; 99 -> 205; 100 -> 98; 101 -> 178; 102 -> 16; 103 -> 42
          104 -> 120; 105 -> 199; 106 -> 102; 107 -> 163; 108 -> 18; 109 -> 139; 110 -> 202; 111 -> 233
          112 -> 74; 113 -> 111; 114 -> 237; 115 -> 63; 116 -> 249; 117 -> 118; 118 -> 73; 119 -> 201
          120 -> 151; 121 -> 134; 122 -> 129; 123 -> 34; 124 -> 253; 125 -> 243; 126 -> 41; 127 -> 153
          128 -> 44; 129 -> 26; 130 -> 180; 131 -> 162; 132 -> 216; 133 -> 192; 134 -> 56; 135 -> 35
          136 -> 225; 137 -> 169; 138 -> 20; 139 -> 209; 140 -> 106; 141 -> 239; 142 -> 29; 143 -> 36
          144 -> 219; 145 -> 38; 146 -> 110; 147 -> 66; 148 -> 227; 149 -> 149; 150 -> 47; 151 -> 211
          152 -> 80; 153 -> 223; 154 -> 148; 155 -> 19; 156 -> 88; 157 -> 55; 158 -> 137; 159 -> 130
          160 -> 236; 161 -> 124; 162 -> 142; 163 -> 232; 164 -> 215; 165 -> 159; 166 -> 229; 167 -> 8
          168 -> 125; 169 -> 218; 170 -> 186; 171 -> 79; 172 -> 190; 173 -> 5; 174 -> 208; 175 -> 155
          176 -> 226; 177 -> 90; 178 -> 210; 179 -> 184; 180 -> 37; 181 -> 82; 182 -> 187; 183 -> 43
          184 -> 21; 185 -> 247; 186 -> 54; 187 -> 143; 188 -> 254; 189 -> 171; 190 -> 181; 191 -> 244
          192 -> 168; 193 -> 109; 194 -> 31; 195 -> 14; 196 -> 240; 197 -> 147; 198 -> 165; 199 -> 133
          200 -> 132; 201 -> 70; 202 -> 156; 203 -> 242; 204 -> 140; 205 -> 77; 206 -> 175; 207 -> 100
          208 -> 248; 209 -> 170; 210 -> 150; 211 -> 251; 212 -> 105; 213 -> 213; 214 -> 86; 215 -> 99
          216 -> 234; 217 -> 123; 218 -> 92; 219 -> 58; 220 -> 191; 221 -> 194; 222 -> 126; 223 -> 252
          224 -> 93; 225 -> 245; 226 -> 75; 227 -> 24; 228 -> 67; 229 -> 83; 230 -> 51; 231 -> 189
          232 -> 217; 233 -> 182; 234 -> 45; 235 -> 152; 236 -> 198; 237 -> 138; 238 -> 214; 239 -> 107
          240 -> 9; 241 -> 89; 242 -> 185; 243 -> 179; 244 -> 200; 245 -> 46; 246 -> 158; 247 -> 157
          248 -> 13; 249 -> 85; 250 -> 32; 251 -> 136; 252 -> 127; 253 -> 48; 254 -> 81
          else -> 0
        }
        // Even and odd positions each start from one byte of mask xor seed, minus the shift,
        // wrapped into 0..255. For example, a low byte of 10 with a shift of 30 gives 10 - 30 +
        // 256 = 236.
        val mixed = mask xor seed
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Each lane's next key is its previous key rotated right by three bits within a byte,
        // XOR-ed with the char just decoded, so every output char depends on all earlier chars of
        // the same parity.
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
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }

  /**
   * Because this is constant false, isUndoRedoBackendFirstInProgress is always false and
   * undoRedoPerformed returns at once.
   */
  private fun isBackendFirstUndoSupported(): Boolean = false

  private fun undoManager(): BackendUndoManager =
    UndoManager.getInstance(project) as BackendUndoManager

  private fun isUndoRedoBackendFirstInProgress(): Boolean =
    isBackendFirstUndoSupported() && (undoManager().isUndoInProgress || undoManager().isRedoInProgress)

  override fun commandStarted(project: Project?, undoConfirmationPolicy: UndoConfirmationPolicy) {
    // A null project also differs from this.project, so it is dropped as well.
    if(this.project != project) return

    if (isUndoRedoBackendFirstInProgress()) return

    // A null command name becomes empty, so only the prefix remains in the session name and the
    // descriptor.
    val commandName = CommandProcessor.getInstance().currentCommandName.orEmpty()
    withStartSession(decodeString(1112850402, -1112835553, 16261859024971L.toInt()) + commandName) { session ->
      val projectId = project.getOrCreateRdProjectId()
      // Transparent actions are marked at start; otherwise the group stays null until
      // commandFinished supplies it through getGroupId.
      val rdCmdGroupId = if (CommandProcessor.getInstance().isUndoTransparentActionInProgress) {
        RdTrnspGroupId()
      } else {
        null
      }
      val commandDescriptorStart =
        RdPatchCmdDescriptorStart(decodeString(-1229179861, -1229177554, 111702280252298L.toInt()) + commandName, rdCmdGroupId, projectId)

      session.pushChange(RdCmdItem(commandDescriptorStart))
    }
  }

  /**
   * Uses withSession without the start flag, so only clients whose engine already has a current
   * session receive the action.
   */
  override fun undoableActionAdded(project: Project?, action: UndoableAction, type: UndoableActionType) {
    if(this.project != project) return

    if (isUndoRedoBackendFirstInProgress()) return

    withSession {
      // Documents that this client cannot map to a file id are dropped, while a null document list
      // passes through as null.
      val filteredDocuments = action.affectedDocuments?.mapNotNull { docRef -> it.getFileId(docRef) }?.toList()

      // If every affected document was unmapped for this client, nothing is sent to it;
      // return@withSession ends only this client's call, and the loop goes on to the next client.
      if (filteredDocuments != null && filteredDocuments.isEmpty()) return@withSession

      val actionUpdate = RdPatchUndoableActionUpdate(type.toString(), filteredDocuments, action.isGlobal, project.getOrCreateRdProjectId())
      it.pushChange(RdCmdItem(actionUpdate))
    }
  }

  override fun commandFinished(project: Project?, commandName: String?, commandGroupId: Any?, isTransparent: Boolean) {
    if(this.project != project) return

    if (isUndoRedoBackendFirstInProgress()) return

    // The session name uses the processor's current command name, whereas the descriptor uses the
    // commandName parameter.
    val commandFinished = CommandProcessor.getInstance().currentCommandName
    withCloseSession(decodeString(-657815336, -657808690, 110916872607606L.toInt()) + commandFinished) { session ->
      val cmdDescriptorUpdate =
        RdPatchCmdDescriptorUpdate(decodeString(877572227, -877561727, 50625657089828L.toInt()) + commandName,
                                   session.getGroupId(commandGroupId, isTransparent),
                                   project.getOrCreateRdProjectId())
      // The update is pushed before the finish, and withCloseSession closes the engine session
      // only after both pushes.
      session.pushChange(RdCmdItem(cmdDescriptorUpdate))
      val cmdDescriptorFinish = RdPatchCmdDescriptorFinish(project.getOrCreateRdProjectId())
      session.pushChange(RdCmdItem(cmdDescriptorFinish))
    }
  }


  /**
   * With backend-first support enabled, this would send an RdUndoGroupId start and finish in a
   * fresh session and then close it on clients that have one.
   */
  override fun undoRedoPerformed(project: Project?, editor: FileEditor?, isUndo: Boolean) {
    if(this.project != project) return

    if (!isBackendFirstUndoSupported()) return

    // An undo or redo driven by a frontend request is not echoed back.
    if (undoManager().isFrontendRequestProcessing) return

    val textControlId = (editor as? TextEditor)?.editor?.let { BackendEditorHost.getTextControlId(it) }

    // A non-text editor, or a text editor without a text control id, stops here; a null editor
    // passes through with a null id.
    if (editor != null &&  textControlId == null) return

    val projectId = project.getOrCreateRdProjectId()

    withStartSession(decodeString(1782689623, 1782679009, 45768954196218L.toInt())) {
      val commandDescriptorStart =
        RdPatchCmdDescriptorStart("", RdUndoGroupId(textControlId, isUndo), projectId)

      it.pushChange(RdCmdItem(commandDescriptorStart))

      val cmdDescriptorFinish = RdPatchCmdDescriptorFinish(projectId)
      it.pushChange(RdCmdItem(cmdDescriptorFinish))
    }

    // The empty block means this call only closes the session on clients whose engine has one.
    withCloseSession(decodeString(1782689622, 1782696532, 45768954196218L.toInt())) {}
  }

  /**
   * There is nothing to mirror when the merger is flushed.
   */
  override fun commandMergerFlushed(project: Project?) {}

  /**
   * Delegates to the undo manager, which resolves the reference per client session, so the same
   * document can map differently per client.
   */
  private fun ClientAppSession.getFileId(docRef: DocumentReference): RdFileId? {
    return undoManager().getFileId(this, docRef)
  }

  /**
   * The order of checks matters: transparency wins over any group object, and the two
   * EditorActionUtil constants are compared by identity before the type checks. For example,
   * isTransparent true with a String group yields RdTrnspGroupId. DocCommandGroupId and any
   * unlisted type yield null.
   */
  private fun ClientAppSession.getGroupId(commandGroupId: Any?, isTransparent: Boolean): RdCmdGroupId? {
    if (isTransparent) {
      return RdTrnspGroupId()
    } else if (commandGroupId === EditorActionUtil.EDIT_COMMAND_GROUP) {
      return RdEdtGroupId()
    } else if (commandGroupId === EditorActionUtil.DELETE_COMMAND_GROUP) {
      return RdDelGroupId()
    } else if (commandGroupId is DocCommandGroupId) {
      return null
    } else if (commandGroupId is String) {
      return RdStringGroupId(commandGroupId)
    } else if (commandGroupId is Int) {
      return RdIntGroupId(commandGroupId)
    } else if (commandGroupId is Document) {
      return getDocumentGroupId(commandGroupId)
    } else return null
  }

  /**
   * Returns null when the document has no backing file or the file cannot be bound for this
   * session.
   */
  private fun ClientAppSession.getDocumentGroupId(document: Document): RdDocGroupId? {
    val fileDocumentManager = FileDocumentManager.getInstance()
    val file = fileDocumentManager.getFile(document) ?: return null
    return file.bind(this)?.let { RdDocGroupId(it) }
  }

  /**
   * Pushes into the engine's current change scope, which belongs to the session opened by
   * withStartSession.
   */
  private fun ClientAppSession.pushChange(step: RdPatchItem) {
    engine.currentChangeScope.pushChange(step)
  }

  /**
   * CoroutineStart.UNDISPATCHED runs the coroutine in the caller's thread until its first
   * suspension. The session is therefore opened and the block has pushed its changes before launch
   * returns, with markup suppression then waiting in the host's scope.
   */
  private fun withStartSession(name: String, block: (ClientAppSession) -> Unit) {
    withSession(true) { session ->
      val markupSessionName =
        decodeString(1608550150, 1608563357, 132033198200995L.toInt()) + name +
        decodeString(1608550151, -1608567036, 132033198200995L.toInt()) + session.clientId
      BackendPatchEngineHost.getInstance(session).scope.launch(Dispatchers.EDT + ClientId.coroutineContext(), CoroutineStart.UNDISPATCHED) {
        val engine = session.engine
        // The token's session is the one that closeCurrentSession in withCloseSession later ends.
        val token = engine.openAccumulatingSession(true, markupSessionName, session)
        block(session)
        // Global markup suppression is tied to a lifetime that ends when awaitCompleted returns,
        // so it lasts until the accumulating session completes.
        Lifetime.using { lifetime ->
          BackendMarkupSuppressors.getInstance(session).globalSuppressor.suppress(lifetime, markupSessionName)
          token.session.awaitCompleted()
        }
      }
    }
  }

  /**
   * Runs the block first and then closes the engine's current session, and does so only for
   * clients that have one open.
   */
  private fun withCloseSession(name: String, block: (ClientAppSession) -> Unit) {
    withSession { session ->
      block(session)
      val engine = session.engine
      engine.closeCurrentSession(decodeString(1378114464, -1378112782, 109359835399195L.toInt()) + name +
                                 decodeString(1378114465, -1378116956, 109359835399195L.toInt()) + session.clientId)
    }
  }

  /**
   * Visits remote client sessions: all of them when isStart is set, otherwise only those whose
   * engine has a current session. The cast to RdPatchEngine throws if the engine is some other
   * type.
   */
  private fun withSession(isStart: Boolean = false, block: (ClientAppSession) -> Unit) {
    ClientSessionsUtil.forEachSession(getApplication(), ClientKind.REMOTE) {
      it as ClientAppSession
      if (isStart) block(it)
      else {
        val engine = it.engine as RdPatchEngine
        if (engine.currentSession != null) {
          block(it)
        }
      }
    }
  }
}
