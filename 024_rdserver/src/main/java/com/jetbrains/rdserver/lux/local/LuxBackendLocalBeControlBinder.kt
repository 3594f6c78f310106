/*
 * Decides which Swing components in a shared window are handed over as locally rendered
 * be-controls, and binds them. The accept method checks a component and returns
 * ACCEPT_SKIP_SUBTREE for the ones it takes, so their children are not examined. For an accepted
 * component, bind then converts it to a model tied to a lifetime, pauses editor painting for that
 * same lifetime, and reports which component hosts the binding. The companion object holds the
 * logger and a table of log-message strings, which are decoded on first use and cached by index.
 */
package com.jetbrains.rdserver.lux.local

import com.intellij.execution.console.LanguageConsoleImpl
import com.intellij.execution.impl.ConsoleViewImpl
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.EditorKind
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.ui.RemoteTransferUIManager
import com.intellij.ui.jcef.JBCefBrowser.MyPanel
import com.jetbrains.rd.ide.model.LxLocalBeControl
import com.jetbrains.rd.platform.util.TreeTraverse
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.jetbrains.rdserver.lux.local.LuxBackendLocalBinder.AcceptBehavior
import com.jetbrains.rdserver.lux.local.LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
import com.jetbrains.rdserver.lux.local.LuxBackendLocalBinder.AcceptBehavior.DO_NOT_ACCEPT
import com.jetbrains.rdserver.lux.local.LuxBackendLocalBinder.BindingInfo
import com.jetbrains.rdserver.options.BackendRemoteSettingsHost
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel

import java.awt.Component
import java.awt.Dialog
import java.awt.Window

import javax.swing.JComponent
import javax.swing.JScrollPane
import javax.swing.RootPaneContainer

class LuxBackendLocalBeControlBinder : LuxBackendLocalBinder {
  /**
   * Checks run in order and the first match wins; a console needs its own flag to pass, an editor
   * must pass shouldAcceptEditor, and anything unmatched gets DO_NOT_ACCEPT.
   */
  override fun accept(component: JComponent, adapter: LuxComponentAdapter): AcceptBehavior {
    if (RemoteTransferUIManager.isWellBeControlizable(component)) {
      return ACCEPT_SKIP_SUBTREE
    }

    if (component is ConsoleViewImpl && shouldAcceptComponent(component)) {
      return ACCEPT_SKIP_SUBTREE
    }
    if (component is EditorComponentImpl && shouldAcceptEditor(component, adapter)) {
      return ACCEPT_SKIP_SUBTREE
    }

    if (component is MyPanel) {
      return ACCEPT_SKIP_SUBTREE
    }

    return DO_NOT_ACCEPT
  }

  /**
   * Returns null after logging an error when the adapter has no session. Otherwise the model and
   * the painting suppression share one lifetime, so painting resumes when the binding's lifetime
   * ends.
   */
  override fun bind(lifetime: Lifetime, component: JComponent, adapter: LuxComponentAdapter): BindingInfo? {
    val session = adapter.session
    if (session == null) {
      logger.error(decryptString(1883576259, -1883578212, 59114046283633L.toInt()) + adapter)
      return null
    }

    val componentModel = (component as Component).toBeModel(TrackOptions(session, conversionContext = BeConversionContext.LUX), lifetime)
    suppressPainting(component, lifetime)

    // For an editor the host is its scroll pane rather than the inner content component; every
    // other component hosts itself.
    val hostComponent = getHostComponent(component)
    return BindingInfo(LxLocalBeControl(componentModel), hostComponent)
  }

  /**
   * Rejects, in order, editors the manager forbids, diff editors, editors in a settings host
   * window, editors in a modal dialog or one owned by a modal window, and editors nested in any
   * scroll pane.
   */
  private fun shouldAcceptEditor(component: EditorComponentImpl, adapter: LuxComponentAdapter): Boolean {
    val editor = component.editor
    if (RemoteTransferUIManager.isBeControlizationForbiddenInLux(editor)) {
      return false
    }

    val isDiff = editor.editorKind == EditorKind.DIFF
    if (isDiff) return false
    val rootPaneContainer = adapter.window as? RootPaneContainer
    // The comparison with true makes a non-RootPaneContainer window, a missing root pane or an
    // absent property all count as not a host window.
    val isHostWindow = rootPaneContainer?.rootPane?.getClientProperty(BackendRemoteSettingsHost.SETTINGS_HOST_WINDOW_KEY) == true
    if (isHostWindow) return false
    val isInsideModalDialog = isWindowOrItsAncestorModal(adapter.window)
    if (isInsideModalDialog) return false
    // The path checked starts at the editor's outer component, not at the EditorComponentImpl
    // passed in.
    val isInScrollPane = isInsideScrollPane(component.editor.component)

    return !isInScrollPane
  }

  private fun shouldAcceptComponent(component: JComponent) = !RemoteTransferUIManager.isBeControlizationForbiddenInLux(component)

  private fun suppressPainting(component: JComponent, lifetime: Lifetime) {
    // The when takes the first matching branch. LanguageConsoleImpl suppresses both its editor and
    // its consoleEditor, while a ConsoleViewImpl suppresses only its editor.
    when (component) {
      is EditorComponentImpl -> suppressEditorPainting(component.editor, lifetime)
      is LanguageConsoleImpl -> {
        suppressEditorPainting(component.editor as EditorImpl, lifetime)
        suppressEditorPainting(component.consoleEditor as EditorImpl, lifetime)
      }
      is ConsoleViewImpl -> {
        suppressEditorPainting(component.editor as EditorImpl, lifetime)
      }
      is MyPanel -> { /* MyPanel is be-controlizable */ }
      else -> {
        // Other components keep painting; only a warning is logged, and only when the manager says
        // they are not painted quickly.
        if (!RemoteTransferUIManager.isPaintedQuickly(component)) {
          logger.warn(decryptString(-1797831950, 1797840650, 1715489770060L.toInt()) + component)
        }
      }
    }
  }

  private fun suppressEditorPainting(editor: EditorImpl, lifetime: Lifetime) {
    // If the lifetime is still alive, painting is suppressed now and re-enabled when the lifetime
    // terminates; if it has already ended, neither action runs.
    lifetime.bracketIfAlive(
      { editor.suppressPainting(true) },
      { editor.suppressPainting(false) }
    )
  }

  /**
   * The walk includes the component itself and follows parent links until it reaches null.
   */
  private fun isInsideScrollPane(component: Component): Boolean = TreeTraverse.pathToRoot(component) { it.parent }.any { it is JScrollPane }

  private fun getHostComponent(component: JComponent): JComponent {
    return if (component is EditorComponentImpl) {
      component.editor.scrollPane
    }
    else {
      component
    }
  }

  /**
   * Recurses up the owner chain, so a non-modal window whose owner, or any further owner, is a
   * modal Dialog counts as modal; the walk stops at a window without an owner.
   */
  private fun isWindowOrItsAncestorModal(window: Window): Boolean =
    window is Dialog && window.isModal() || window.owner?.let { isWindowOrItsAncestorModal(it) } ?: false

  companion object {
    // Per-position keys used to unmask the segments of the string blobs
    private val SEGMENT_KEYS = intArrayOf(77, 107, 45, 82, 87, 119, 84)

    // Substitution table indexed by the first character of an encrypted string
    private val DECRYPTION_TABLE = intArrayOf(
      10, 226, 73, 248, 154, 173, 156, 51, 88, 125, 109, 148, 66, 223, 185, 17,
      165, 72, 100, 80, 28, 84, 101, 234, 61, 252, 69, 142, 255, 160, 211, 86,
      35, 228, 99, 251, 189, 243, 133, 64, 30, 34, 113, 130, 197, 235, 12, 193,
      254, 180, 21, 169, 217, 242, 29, 41, 203, 145, 187, 38, 93, 115, 230, 220,
      105, 199, 85, 57, 181, 16, 92, 110, 112, 103, 87, 106, 36, 40, 239, 202,
      214, 175, 201, 135, 68, 224, 4, 11, 172, 98, 244, 77, 158, 114, 140, 149,
      186, 0, 96, 116, 188, 27, 13, 241, 229, 126, 216, 162, 18, 250, 246, 44,
      210, 95, 134, 231, 26, 25, 123, 179, 143, 82, 6, 131, 212, 74, 31, 167,
      177, 161, 70, 184, 247, 1, 83, 79, 89, 182, 194, 9, 204, 53, 191, 108,
      144, 129, 20, 249, 166, 75, 190, 91, 159, 170, 206, 43, 208, 104, 151, 102,
      8, 118, 60, 139, 221, 236, 76, 111, 195, 49, 213, 245, 32, 81, 155, 205,
      192, 58, 22, 47, 152, 215, 132, 137, 39, 227, 200, 71, 183, 238, 253, 225,
      128, 50, 141, 219, 163, 164, 46, 23, 5, 3, 147, 168, 7, 19, 120, 174,
      78, 15, 157, 63, 207, 90, 171, 62, 48, 55, 52, 232, 65, 2, 136, 119,
      233, 33, 37, 218, 97, 150, 153, 124, 67, 146, 209, 45, 24, 237, 59, 42,
      14, 138, 122, 176, 107, 117, 121, 222, 240, 56, 54, 127, 198, 178, 196, 94
    )

    /**
     * Filled once at class initialization; decryptedStrings caches decoded results under the same
     * 15 indices.
     */
    private val encryptedStrings: Array<String?> = readEncryptedStrings()
    private val decryptedStrings = arrayOfNulls<String>(15)

    private val logger = Logger.getInstance(LuxBackendLocalBeControlBinder::class.java)

    /**
     * The second call starts writing at the slot count returned by the first, so both sets of
     * segments land in consecutive slots.
     */
    private fun readEncryptedStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(15)
      val count = readSegments("", 14, 34, strings, 0)
      readSegments("", 2, 7, strings, count)
      return strings
    }

    // Splits a blob into length-prefixed segments; the first segment has a fixed length
    private fun readSegments(blob: String, firstLength: Int, salt: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var position = 0
      while (true) {
        val chars = blob.substring(position, position + length).toCharArray()
        for (j in chars.indices) {
          chars[j] = (chars[j].code xor (salt xor SEGMENT_KEYS[j % 7])).toChar()
        }
        target[count++] = String(chars).intern()
        position += length
        if (position >= blob.length) return count
        length = blob[position].code
        position++
      }
    }

    private fun decryptString(id: Int, key: Int, seed: Int): String {
      // Only the low 16 bits form the index, which must fall within the 15 slots.
      val index = (id xor seed xor 0xffffc8b5.toInt()) and 0xffff
      decryptedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      // The shift is subtracted from both key bytes with wrap-around; for example, a low byte of
      // 10 and a shift of 30 give -20, plus 256, so 236.
      val shift = DECRYPTION_TABLE[chars[0].code and 0xff]
      val mixed = key xor seed
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      // Even and odd positions keep separate running keys. After each char, the key is rotated
      // right by 3 within 8 bits and XORed with the decoded char; for example, 236 rotates to 29
      // or 128, which is 157.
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
      val result = String(chars).intern()
      decryptedStrings[index] = result
      return result
    }
  }
}
