/*
 * Converts Swing component state into BeControl models: visibility, enabled and focus flags,
 * tooltip, borders as margins or titled borders, size constraints in some contexts, and label or
 * rich-text content with mnemonics. Borders and sizes depend on the BeConversionContext, which
 * decides whether each one is converted at all. It also has helpers that dispatch a synthetic left
 * click to a component and test whether a component sits in a modal or settings-like window. A few
 * string constants used by these checks come from a table that decodeString decodes once and
 * caches.
 */
package com.jetbrains.rdserver.ui.converters.utils

import com.intellij.codeInsight.codeVision.ui.popup.layouter.getCenter
import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.ui.ClickListener
import com.intellij.ui.border.IdeaTitledBorder
import com.intellij.ui.border.NamedBorder
import com.intellij.util.ui.JBInsets
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeAbstractText
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeMargin
import com.jetbrains.ide.model.uiautomation.BeRichText
import com.jetbrains.ide.model.uiautomation.BeTitledBorder
import com.jetbrains.ide.model.uiautomation.ControlVisibility
import com.jetbrains.rd.ui.bedsl.dsl.util.BeMarginsBuilder
import com.jetbrains.rd.ui.bedsl.dsl.withBorder
import com.jetbrains.rd.ui.bedsl.dsl.withMaxSize
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withMinSize
import com.jetbrains.rd.ui.bedsl.dsl.withPreferredSize
import com.jetbrains.rd.ui.bedsl.util.BeUtil
import com.jetbrains.rdserver.options.BackendRemoteSettingsHost
import com.jetbrains.rdserver.toRichText
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import org.jetbrains.annotations.Nls
import java.awt.Color
import java.awt.Component
import java.awt.Dialog
import java.awt.Dimension
import java.awt.Insets
import java.awt.Point
import java.awt.Rectangle
import java.awt.Window
import java.awt.event.MouseEvent
import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.RootPaneContainer
import javax.swing.SwingUtilities
import javax.swing.plaf.UIResource

/**
 * Stateless helpers apart from the string table and its cache, which are filled during object
 * initialization.
 */
object ComponentConverterUtil {
  /**
   * invisibleState lets callers choose which ControlVisibility a hidden component maps to; the
   * tooltip may be null when none is set.
   */
  fun BeControl.initDefaultProperties(component: JComponent, invisibleState: ControlVisibility = ControlVisibility.Hidden) {
    this.visible.set(component.getControlVisibility(invisibleState))
    this.enabled.set(component.isEnabled)
    this.focusable.set(component.isFocusable)
    this.tooltip.set(component.toolTipText)
  }

  /**
   * Only the component's own isVisible flag is read, so a visible child of a hidden parent still
   * maps to Visible.
   */
  fun Component.getControlVisibility(invisibleState: ControlVisibility = ControlVisibility.Hidden): ControlVisibility {
    if (!this.isVisible) {
      return invisibleState
    }
    return ControlVisibility.Visible
  }

  /**
   * Any non-zero side, including a negative one, makes the insets non-empty.
   */
  fun Insets.isEmpty(): Boolean {
    if (left != 0 ||
        top != 0 ||
        right != 0 ||
        bottom != 0) {
      return false
    }
    return true
  }


  /**
   * JBInsets values are descaled before conversion
   */
  fun BeControl.withMargin(insets: Insets): BeControl {
    // Empty insets return the same control, so no zero margin is attached.
    if (insets.isEmpty()) return this
    // JBInsets values are passed through BeUtil.descale on each side, while plain Insets are
    // copied unchanged.
    val margin = when (insets) {
      is JBInsets -> BeMarginsBuilder.margin(BeUtil.descale(insets.left), BeUtil.descale(insets.top), BeUtil.descale(insets.right),
                                             BeUtil.descale(insets.bottom))
      else -> BeMarginsBuilder.margin(insets.left, insets.top, insets.right, insets.bottom)
    }
    // This calls the DSL withMargin that takes a BeMargin, not this Insets overload.
    return withMargin(margin)
  }

  /**
   * Unlike withMargin(Insets), this neither descales nor skips empty insets.
   */
  fun Insets.toBeMargin(): BeMargin {
    return BeMarginsBuilder.margin(left, top, right, bottom)
  }

  fun String.toBeLabel() : BeLabel {
    return BeLabel(false).apply {
      this.text.set(this@toBeLabel)
    }
  }

  /**
   * Returns true for components whose border is not converted in the given context
   */
  private fun Component.doNotConvertBorder(conversionContext: BeConversionContext): Boolean {
    // The checks run in order, so a hidden JTree in the TREE_GRID context reaches the JTree rule
    // first and still converts its border; only SCROLL_PANE suppresses a tree's border.
    if (this is ActionToolbar) return true
    if (this is EditorComponentImpl) return true
    if (this is JTree) return conversionContext == BeConversionContext.SCROLL_PANE
    if (!this.isVisible && conversionContext == BeConversionContext.TREE_GRID) return true

    return false
  }

  fun BeControl.withBorder(component: JComponent, conversionContext: BeConversionContext): BeControl {
    // A control without a border, or one excluded for this context, is returned unchanged.
    if (component.doNotConvertBorder(conversionContext)) return this
    val border = component.border ?: return this

    // A titled border keeps its title, uses its left inside inset as the indent, and uses its
    // outside insets as the margin without descaling.
    return if (border is IdeaTitledBorder) {
      val title = border.title
      val indent = border.insideInsets.left

      val margin = border.outsideInsets
      this.withBorder(BeTitledBorder(title, indent, margin.toBeMargin()))
    }
    else if (border is NamedBorder) {
      // The two status bar widget border names add no margin; any other named border falls back to
      // its insets.
      when (border.name) {
        JBUI.CurrentTheme.StatusBar.Widget.borderName() -> {
          this
        }
        JBUI.CurrentTheme.StatusBar.Widget.iconBorderName() -> {
          this
        }
        else -> {
          // Insets are asked of the border for this component, then withMargin skips empty values
          // and descales JBInsets.
          val insets = border.getBorderInsets(component)
          this.withMargin(insets)
        }
      }
    }
    else {
      val insets = border.getBorderInsets(component)
      this.withMargin(insets)
    }
  }

  /**
   * Only the TREE_GRID and POPUP contexts carry explicit size constraints.
   */
  private fun BeConversionContext.shouldConvertSizeConstraints(): Boolean {
    return when (this) {
      BeConversionContext.TREE_GRID -> true
      BeConversionContext.POPUP -> true
      else -> false
    }
  }

  /**
   * Each size is copied only if it was set explicitly on the component and both dimensions are
   * positive, so a preferred size of 0x20 is skipped.
   */
  fun BeControl.withSizeConstraints(component: JComponent, conversionContext: BeConversionContext): BeControl {
    if (!conversionContext.shouldConvertSizeConstraints()) return this
    var result = this
    if (component.isPreferredSizeSet && isNotEmpty(component.preferredSize)) {
      result = result.withPreferredSize(component.preferredSize.width, component.preferredSize.height)
    }
    if (component.isMaximumSizeSet && isNotEmpty(component.maximumSize)) {
      result = result.withMaxSize(component.maximumSize.width, component.maximumSize.height)
    }
    if (component.isMinimumSizeSet && isNotEmpty(component.minimumSize)) {
      result = result.withMinSize(component.minimumSize.width, component.minimumSize.height)
    }
    return result
  }

  /**
   * Will parse mnemonics if there are any for starting index of the highlighting
   */
  internal fun BeAbstractText.setTextFrom(@Nls text: String?, currentForeground: Color? = null, mnemonicIndex: Int = -1) {
    // processMnemonic also sets shortcutIndex on this control. Other BeAbstractText subtypes get
    // only that index, not the text.
    val result: String = processMnemonic(text, mnemonicIndex)
    when(this) {
      is BeRichText -> this.text.set(result.toRichText(currentForeground.getCustomForeground()))
      is BeLabel -> this.text.set(result)
    }
  }

  /**
   * Relevant for Label and RichText
   */
  private fun BeAbstractText.processMnemonic(@Nls text: String?, mnemonicIndex: Int): String {
    val result: String
    val index: Int
    // A null text is handled as an empty string.
    val textStr = text ?: ""

    // Text with this prefix, matched case-insensitively, is returned as is and shortcutIndex is
    // left untouched.
    if (textStr.startsWith(decodeString(1369647907, -1369646397, 1369642521), ignoreCase = true)) return textStr

    // A negative mnemonicIndex means the index is derived from the text; a non-negative one is
    // used as given.
    if (mnemonicIndex < 0) {
      index = UIUtil.getDisplayMnemonicIndex(textStr)
    }
    else {
      index = mnemonicIndex
    }
    // The mnemonic marker is stripped only when the index is non-negative; otherwise the text is
    // kept as it is.
    if (index >= 0) {
      result = UIUtil.removeMnemonic(textStr)
    }
    else {
      result = textStr
    }
    this.shortcutIndex.set(index)
    return result
  }

  /**
   * Colors that are UIResource come from the look and feel, so null is returned and only
   * explicitly set foregrounds reach rich text.
   */
  internal fun Color?.getCustomForeground(): Color? {
    if (this is UIResource) return null
    return this
  }

  /**
   * controlId wins when it is non-empty; otherwise dataId's string is used, or an empty string if
   * dataId has no value.
   */
  internal val BeControl.controlOrDataId: String
    get() {
      return if (this.controlId.value.isEmpty()) {
        this.dataId.valueOrNull?.toString().orEmpty()
      }
      else {
        this.controlId.value
      }
    }

  internal fun JComponent.sendSyntheticClick(clickCount : Int, bounds: Rectangle?) {
    // The click lands at the center of bounds, or at (0,0) when bounds is null; bounds
    // (10,20,100,40) give the point (60,40).
    val point = bounds?.getCenter() ?: Point()
    val timestamp = System.currentTimeMillis()
    val event = ClickListener.SyntheticClickEvent(this, timestamp, MouseEvent.BUTTON1_DOWN_MASK, point.x, point.y, clickCount,
                                                  false, MouseEvent.BUTTON1)
    IdeEventQueue.getInstance().dispatchEvent(event)
  }

  /**
   * Returns false for a null component or one that is not in any window.
   */
  internal fun isComponentInModalWindowLikeContext(component: Component?): Boolean {
    if (component == null) return false
    val windowAncestor = SwingUtilities.getWindowAncestor(component) ?: return false
    // Any of three conditions counts: a modal dialog in the owner chain, the settings host key set
    // to true, or a non-null value under a second root pane property.
    if (isWindowOrItsAncestorModal(windowAncestor)) {
      return true
    } else if ((windowAncestor as? RootPaneContainer)?.rootPane?.getClientProperty(BackendRemoteSettingsHost.SETTINGS_HOST_WINDOW_KEY) == true) {
      return true
    } else if ((windowAncestor as? RootPaneContainer)?.rootPane?.getClientProperty(decodeString(-374128431, 374136490, -374112791)) != null) {
      return true
    }
    return false
  }

  /**
   * This walks the owner chain recursively, and only a Dialog can answer modal; the chain ends at
   * a window with no owner.
   */
  internal fun isWindowOrItsAncestorModal(window: Window): Boolean {
    if (window is Dialog) {
      if (window.isModal) return true
    }
    val ownerWindow = window.owner ?: return false
    return isWindowOrItsAncestorModal(ownerWindow)
  }

  /**
   * Both dimensions must be strictly positive.
   */
  private fun isNotEmpty(d : Dimension): Boolean {
    return d.width > 0 && d.height > 0
  }

  /**
   * The two arrays share indexes: an entry in decodedStrings caches the decoded form of the entry
   * at the same index in encryptedStrings.
   */
  private val encryptedStrings: Array<String?>
  private val decodedStrings: Array<String?>

  // Reads the encrypted string table from two blocks of length-prefixed chunks
  init {
    val chunkKeys = intArrayOf(119, 79, 8, 90, 82, 102, 70)
    val strings = arrayOfNulls<String>(20)
    var count = 0
    var value = ""
    var valueLen = value.length
    var chunkLen = 6
    var iIndex = -1
    var seed = 79
    var secondBlock = false
    while (true) {
      iIndex++
      val encChars = value.substring(iIndex, iIndex + chunkLen).toCharArray()
      var i = 0
      do {
        encChars[i] = (encChars[i].code xor (seed xor chunkKeys[i % 7])).toChar()
        i++
      } while (i < encChars.size)
      strings[count++] = String(encChars).intern()

      // jump to the next chunk, whose length is stored in front of it
      iIndex += chunkLen
      if (iIndex < valueLen) {
        chunkLen = value[iIndex].code
        continue
      }
      if (secondBlock) break
      value = ""
      valueLen = value.length
      chunkLen = 33
      iIndex = -1
      seed = 46
      secondBlock = true
    }
    encryptedStrings = strings
    decodedStrings = arrayOfNulls(20)
  }

  /**
   * There are 256 entries, indexed by the low byte of a string's first character, so every
   * character picks a valid entry.
   */
  private val decodeShifts = intArrayOf(
    154, 213, 85, 62, 20, 243, 134, 123, 172, 118,
    167, 142, 63, 222, 23, 4, 52, 110, 219, 122,
    187, 203, 247, 151, 241, 1, 186, 39, 126, 190,
    202, 195, 130, 72, 78, 61, 188, 60, 215, 73,
    11, 34, 254, 240, 107, 88, 144, 36, 156, 93,
    3, 209, 223, 64, 94, 113, 7, 104, 43, 235,
    117, 25, 189, 119, 83, 100, 24, 79, 173, 97,
    163, 30, 44, 131, 65, 128, 80, 248, 58, 40,
    135, 35, 77, 115, 205, 19, 37, 112, 54, 66,
    184, 138, 166, 31, 143, 84, 17, 162, 141, 201,
    214, 2, 67, 238, 227, 180, 101, 48, 86, 47,
    70, 231, 0, 252, 165, 206, 199, 8, 71, 102,
    69, 14, 28, 245, 148, 207, 170, 150, 120, 149,
    161, 225, 57, 239, 200, 229, 178, 237, 253, 244,
    105, 169, 10, 198, 41, 49, 133, 127, 228, 46,
    226, 5, 98, 27, 125, 29, 164, 13, 18, 147,
    250, 174, 155, 81, 53, 183, 109, 51, 176, 26,
    177, 91, 32, 211, 255, 193, 182, 216, 236, 21,
    121, 146, 132, 246, 111, 191, 124, 42, 217, 129,
    22, 197, 181, 136, 74, 116, 251, 106, 87, 159,
    160, 95, 192, 76, 108, 185, 145, 75, 196, 204,
    103, 9, 55, 208, 6, 99, 56, 68, 175, 90,
    230, 168, 137, 96, 89, 92, 179, 15, 50, 224,
    218, 153, 82, 33, 16, 171, 12, 210, 212, 139,
    232, 158, 45, 194, 140, 249, 152, 220, 233, 221,
    157, 114, 38, 242, 59, 234
  )

  // Decrypts a string of the encrypted string table once and caches it
  private fun decodeString(id: Int, key: Int, seed: Int): String {
    // The slot index is id xor seed xor a constant, masked to 16 bits; it must fall within the 20
    // table slots.
    val index = (id xor seed xor 0x3d2a) and 0xffff
    // Each slot is decoded only on its first request, and later calls return the cached string.
    if (decodedStrings[index] == null) {
      val value = encryptedStrings[index]!!.toCharArray()

      // generate string decoding keys
      val shift = decodeShifts[value[0].code and 0xff]
      val mixedKey = key xor seed
      var key1 = (mixedKey and 0xff) - shift
      if (key1 < 0) key1 += 256
      var key2 = ((mixedKey and 0xffff) ushr 8) - shift
      if (key2 < 0) key2 += 256

      // Even positions use key1 and odd positions use key2. After each character, its key is
      // rotated right by 3 within 8 bits and xored with the decoded character, so each output
      // depends on the earlier characters of the same parity.
      for (i in value.indices) {
        if (i % 2 == 0) {
          // decode character
          value[i] = (value[i].code xor key1).toChar()

          // update/diffuse decoding key
          key1 = (((key1 ushr 3) or (key1 shl 5)) xor value[i].code) and 0xff
        }
        else {
          // decode character
          value[i] = (value[i].code xor key2).toChar()

          // update/diffuse decoding key
          key2 = (((key2 ushr 3) or (key2 shl 5)) xor value[i].code) and 0xff
        }
      }

      // The result is interned so that repeated lookups share one instance.
      decodedStrings[index] = String(value).intern()
    }

    return decodedStrings[index]!!
  }
}
