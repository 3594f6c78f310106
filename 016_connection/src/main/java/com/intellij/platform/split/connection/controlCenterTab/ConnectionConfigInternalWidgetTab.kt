/*
 * Builds a scrollable connection-settings panel for a control-center tab, bound to a
 * ConnectionConfigInternalWidgetModel that each subclass supplies through getModel. getControl
 * first obtains that model inside a lifetime bracket, subscribes it to proxy state and wire-stats
 * updates, and stores it in a field that every panel builder reads through the model accessor, so
 * building only works while the lifetime is alive. The enabled flag switches between a
 * disabled-message panel and a connection panel of collapsible ping, connection-state and
 * configuration sections, whose expanded flags are written back into the model's component state.
 * A reset link shows while stored state differs from defaults, and UI strings and ids come from a
 * lazily decoded, cached table in the companion object.
 */
package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.openapi.components.BaseState
import com.intellij.openapi.components.StoredProperty
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.NlsSafe
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigDurationProperty
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigIntProperty
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigProperty
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeFontStyle
import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.ide.model.uiautomation.BeScrollbarPolicy
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle
import com.jetbrains.rd.ui.bedsl.button
import com.jetbrains.rd.ui.bedsl.link
import com.jetbrains.rd.ui.bedsl.dsl.SpanGridBuilder
import com.jetbrains.rd.ui.bedsl.dsl.VerticalGridBuilder
import com.jetbrains.rd.ui.bedsl.dsl.checkbox
import com.jetbrains.rd.ui.bedsl.dsl.combobox
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.scrollablePanel
import com.jetbrains.rd.ui.bedsl.dsl.textBox
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid
import com.jetbrains.rd.ui.bedsl.dsl.withCustomTextStyle
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withMaxSize
import com.jetbrains.rd.ui.bedsl.dsl.withMinSize
import com.jetbrains.rd.ui.bedsl.dsl.withValidationRule
import com.jetbrains.rd.ui.bedsl.extensions.inCollapsiblePanel
import com.jetbrains.rd.ui.bedsl.extensions.setVisibility
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import kotlin.time.DurationUnit
import org.jetbrains.annotations.ApiStatus

/**
 * Subclasses provide the model and the two drop actions, and may append panels through
 * addAdditionalPanels.
 */
@ApiStatus.Internal
abstract class ConnectionConfigInternalWidgetTab : ConnectionConfigInternalWidgetCustomizationSingleSide {

  /**
   * Set only between the opening and closing actions of the bracket in getControl, so it is null
   * before that and again after the lifetime ends.
   */
  private var _model: ConnectionConfigInternalWidgetModel? = null

  /**
   * Availability depends only on the application-level ConnectionConfigurationWidgetService; the
   * project argument is not consulted.
   */
  override fun isAvailable(project: Project): Boolean =
    service<ConnectionConfigurationWidgetService>().isAvailable()
  
  /**
   * Called once per getControl call, inside the bracket, and the returned model is subscribed with
   * that same lifetime.
   */
  abstract fun getModel(lifetime: Lifetime, project: Project): ConnectionConfigInternalWidgetModel

  /**
   * Invoked by the button in the transport row, with the project that was given to getControl.
   */
  abstract fun dropTransport(project: Project)

  /**
   * Invoked by the button in the wire row, with the project that was given to getControl.
   */
  abstract fun dropWire(project: Project)

  /**
   * Non-null view of _model: any read before getControl's bracket has run, or after its lifetime
   * terminated, throws IllegalStateException via error.
   */
  protected val model: ConnectionConfigInternalWidgetModel
    get() = _model ?: error(decodeString(-1583587740 - 19271, 1583587740 + 5974, 16499680755899L.toInt()))

  override fun getControl(lifetime: Lifetime, project: Project): BeControl {
    // bracketIfAlive runs the first block now only if the lifetime is alive and the second when it
    // terminates; if the lifetime is already over, _model stays null and the first model read
    // below throws.
    lifetime.bracketIfAlive(
      {
        val model = getModel(lifetime, project)
        model.subscribeOnProxyState(lifetime)
        model.startWireStatsUpdater(lifetime)
        _model = model
      },
      { _model = null }
    )
    // The three grids are built first as separate controls so their visibility can be switched
    // independently, then stacked as rows of one outer grid.
    return scrollablePanel(scrollbarPolicy = BeScrollbarPolicy.VERTICAL) {
      val enableTogglePanel = verticalGrid {
        enableTogglePanel(lifetime)
      }
      val disabledTextPanel = verticalGrid {
        disabledTextPanel()
      }
      val connectionPanel = verticalGrid {
        pingPanel(lifetime)
        connectionStatePanel(lifetime, project)
        connectionConfigPanel(lifetime)
        addAdditionalPanels(this, lifetime, project)
      }
      // A null enabled value is treated like false: null or false shows the disabled text and
      // hides the connection panel, while true does the reverse.
      model.enabledProperty.advise(lifetime) { enable ->
        disabledTextPanel.setVisibility(enable == null || enable == false)
        connectionPanel.setVisibility(enable ?: false)
      }
      verticalGrid {
        row { enableTogglePanel }
        row { disabledTextPanel }
        row { connectionPanel }
      }.withMargin(15, 20, 20, 20)
    }
  }

  open fun addAdditionalPanels(grid: VerticalGridBuilder, lifetime: Lifetime, project: Project) { }

  /**
   * The checkbox writes straight into model.enabledProperty, which in turn drives the panel
   * switching in getControl and the reset link's visibility.
   */
  private fun VerticalGridBuilder.enableTogglePanel(lifetime: Lifetime) {
    row {
      verticalGrid(decodeString(830983800 - 13530, -830983800 - 5668, 102251117398569L.toInt())) {
        newRowChild(BeSizingType.Fit, BeSizingType.Fit) {
          checkbox(PlatformSplitBundle.message(decodeString(-1813746660 - 24999, -1813746660 - 5823, 67837194688961L.toInt())), model.enabledProperty, lifetime)
        }
        existingRowChild(BeSizingType.Fit) {
          createResetButton(lifetime)
        } 
      }
    }
  }
  
  /**
   * True only when the service reports enabled and at least one stored property of componentState,
   * ignoring those whose names appear in propertiesExpandState, differs from its default.
   */
  private fun requireReset(): Boolean {
    val enabled = service<ConnectionConfigurationWidgetService>().isEnabled()
    if (!enabled) return false
    return !model.componentState.isEqualToDefault { property ->
      propertiesExpandState.all { it != property.name }
    }
  }

  /**
   * Keeps the properties accepted by filter and requires each to equal its default; if the filter
   * leaves none, all returns true and the state counts as default.
   */
  @Suppress("SAME_PARAMETER_VALUE")
  private fun BaseState.isEqualToDefault(filter: (StoredProperty<*>) -> Boolean = { true }) =
    __getProperties().filter(filter).all { it.isEqualToDefault() }

  /**
   * Shown instead of the connection panel whenever the enabled flag is not true.
   */
  private fun VerticalGridBuilder.disabledTextPanel() {
    row {
      label(PlatformSplitBundle.message(decodeString(-2104459920 - -30114, 2104459920 - 15854, 891248746657L.toInt()))).withMargin(DISABLED_LABEL_MARGIN_LEFT, 0, 0, 0)
    }
  }

  /**
   * The link's visibility is recomputed on every relevant change: the enabled toggle, either ping
   * delay, any configuration property, plus once at creation so the initial state is right.
   */
  private fun createResetButton(lifetime: Lifetime): BeLink {
    val resetLink = link(
      PlatformSplitBundle.message(decodeString(-1342287870 + -(-11152).toChar().code, 1342287870 + (-3746).toChar().code, 132884945774637L.toInt())),
      lifetime
    ) { model.resetConfiguration() }
    // When enabled is false or null the link is hidden without checking stored state.
    model.enabledProperty.advise(lifetime) { enable ->
      resetLink.setVisibility(if (enable == true) requireReset() else false)
    }
    // An empty delay text forces the link visible: clearing the direct ping delay to "" shows it
    // even if every stored value matches its default.
    model.delayPingDirectProperty.subscribeOnChange(lifetime) { durationEntry ->
      resetLink.setVisibility(if (durationEntry.value.isEmpty()) true else requireReset())
    }
    model.delayPingUiProperty.subscribeOnChange(lifetime) { durationEntry ->
      resetLink.setVisibility(if (durationEntry.value.isEmpty()) true else requireReset())
    }
    // Configuration properties have no empty-text case; their changes only re-run requireReset.
    model.connectionConfigProperties.forEach {
      it.subscribeOnChange(lifetime) { resetLink.setVisibility(requireReset()) }
    }
    resetLink.setVisibility(requireReset())
    return resetLink
  }

  /**
   * The section opens expanded or collapsed according to componentState.pingPanelExpanded, and
   * each toggle is stored back, so a rebuilt panel keeps the user's choice.
   */
  private fun VerticalGridBuilder.pingPanel(lifetime: Lifetime) {
    row {
      val seed = 43826251229456L.toInt()
      verticalGrid(decodeString(404875230 + (-11584).toChar().code, -404875230 + -(-21040).toChar().code, seed)) {
        createPingRow(lifetime, PingKind.DIRECT)
        createPingRow(lifetime, PingKind.UI)
      }.inCollapsiblePanel(
        PlatformSplitBundle.message(decodeString(404875230 + (-11583).toChar().code, -404875230 + -(-1873).toChar().code, seed)),
        model.componentState.pingPanelExpanded
      ).also { pingPanel ->
        pingPanel.isExpanded.advise(lifetime) { isExpanded ->
          model.componentState.pingPanelExpanded = isExpanded
        }
      }
    }
  }

  /**
   * Adds one row of five cells: the kind's description, the live ping value, a label, the editable
   * delay and its unit combobox; DIRECT and UI differ only in which model properties they bind.
   */
  private fun SpanGridBuilder.createPingRow(
    lifetime: Lifetime,
    kind: PingKind,
  ) {
    val property = when (kind) {
      PingKind.DIRECT -> model.delayPingDirectProperty
      PingKind.UI -> model.delayPingUiProperty
    }
    // Non-numeric text is replaced with "" before binding, e.g. "abc" becomes "" and "250" is
    // kept; because toLongOrNull is used, "3000000000" survives here but then fails the Int-based
    // validation rule.
    if (property.value.value.toLongOrNull() == null) property.value.set("")
    val property2 = when (kind) {
      PingKind.DIRECT -> model.pingsDirectProperty
      PingKind.UI -> model.pingUiProperty
    }
    newRowChild(BeSizingType.Fit, BeSizingType.Fit) {
      label(kind.description).withSubItemMargin()
    }
    existingRowChild(BeSizingType.Fit) {
      // The ping value is read-only, shown in monospace with a minimum width of 50.
      label(property2, lifetime).withCustomTextStyle(BeFontStyle.MONOSPACE).withMinSize(width = 50).withMargin(20, 0, 0, 0)
    }
    existingRowChild(BeSizingType.Fit) {
      label(PlatformSplitBundle.message(decodeString(1331540130 - (-1948).toChar().code, 1331540130 - (-9933).toChar().code, 57863130901426L.toInt()))).withMargin(SUB_ITEM_MARGIN_LEFT + 5, 0, 0, 0)
    }
    existingRowChild(BeSizingType.Fit) {
      textBox(property.value, lifetime).withValidationRule(lifetime, ::intValueTextBoxValidationRule).withMargin(5, 0, 0, 0)
    }
    existingRowChild(BeSizingType.Fit) {
      durationUnitComboBox(lifetime, property)
    }
  }

  /**
   * Same persisted expand pattern as the ping section, using connectionStatePanelExpanded.
   */
  private fun VerticalGridBuilder.connectionStatePanel(lifetime: Lifetime, project: Project) {
    row {
      val seed = 136947288523824L.toInt()
      verticalGrid(decodeString(-2038662780 - 25031, 2038662780 + 25491, seed)) {
        transportPanel(lifetime, project)
        wirePanel(lifetime, project)
      }.inCollapsiblePanel(
        PlatformSplitBundle.message(decodeString(-2038662780 - 25034, -2038662780 - 10473, seed)),
        model.componentState.connectionStatePanelExpanded
      ).also { collapsiblePanel ->
        collapsiblePanel.isExpanded.advise(lifetime) { isExpanded ->
          model.componentState.connectionStatePanelExpanded = isExpanded
        }
      }
    }
  }

  /**
   * The speed label uses Fill sizing, so it takes the width left over between the caption and the
   * drop button.
   */
  private fun SpanGridBuilder.transportPanel(lifetime: Lifetime, project: Project) {
    newRowChild(BeSizingType.Fit, BeSizingType.Fit) {
      label(PlatformSplitBundle.message(decodeString(-2124120420 + -(-25695).toChar().code, -2124120420 + -(-9300).toChar().code, 64942076309872L.toInt()))).withSubItemMargin()
    }
    existingRowChild(BeSizingType.Fill) {
      label(model.transportSpeedStateProperty, lifetime).withCustomTextStyle(BeFontStyle.MONOSPACE)
    }
    existingRowChild(BeSizingType.Fit) {
      button(PlatformSplitBundle.message(decodeString(-161085030 - -(-8690).toChar().code, -161085030 - -(-15384).toChar().code, 61168763188256L.toInt())), lifetime) { dropTransport(project) }.withMargin(20, 0, 0, 0)
    }
  }

  /**
   * Same layout as the transport row, but with Fit sizing for the state label and a button that
   * calls dropWire.
   */
  private fun SpanGridBuilder.wirePanel(lifetime: Lifetime, project: Project) {
    newRowChild(BeSizingType.Fit, BeSizingType.Fit) {
      label(PlatformSplitBundle.message(decodeString(-1892781870 - -(-31033).toChar().code, -1892781870 - -(-29663).toChar().code, 122984495752208L.toInt()))).withSubItemMargin()
    }
    existingRowChild(BeSizingType.Fit) {
      label(model.wireConnectionStateProperty, lifetime).withCustomTextStyle(BeFontStyle.MONOSPACE)
    }
    existingRowChild(BeSizingType.Fit) {
      button(PlatformSplitBundle.message(decodeString(-1014088590 - -2051, 1014088590 - 2124, 65922438928371L.toInt())), lifetime) { dropWire(project) }.withMargin(20, 0, 0, 0)
    }
  }

  /**
   * Same persisted expand pattern, using connectionConfigPanelExpanded.
   */
  private fun VerticalGridBuilder.connectionConfigPanel(lifetime: Lifetime) {
    row {
      val seed = 116986808614004L.toInt()
      verticalGrid(decodeString(489415380 + 3359, -489415380 - 1972, seed)) {
        connectionControlPanel(lifetime)
      }.inCollapsiblePanel(PlatformSplitBundle.message(decodeString(489415380 + 3356, 489415380 - 21228, seed)), model.componentState.connectionConfigPanelExpanded)
        .also { connectionConfigPanel ->
          connectionConfigPanel.isExpanded.advise(lifetime) { isExpanded ->
            model.componentState.connectionConfigPanelExpanded = isExpanded
          }
        }
    }
  }

  /**
   * Because the receiver is a SpanGridBuilder, this call resolves to the SpanGridBuilder overload
   * below, not the VerticalGridBuilder one above.
   */
  private fun SpanGridBuilder.connectionControlPanel(lifetime: Lifetime) {
    connectionConfigPanel(lifetime)
  }

  /**
   * One row per entry of connectionConfigProperties, in list order.
   */
  private fun SpanGridBuilder.connectionConfigPanel(lifetime: Lifetime) {
    model.connectionConfigProperties.forEach {
      addConnectionConfigProperty(lifetime, it)
    }
  }

  /**
   * The trailing cell depends on the runtime type: a duration property gets a unit combobox, an
   * int property gets a static label of its suffix wrapped in a new Property, and any other
   * subtype throws while the panel is being built.
   */
  private fun SpanGridBuilder.addConnectionConfigProperty(lifetime: Lifetime, property: ConnectionConfigProperty<*>) {
    newRowChild(BeSizingType.Fit, BeSizingType.Fit) {
      label(property.name).withSubItemMargin()
    }
    // Same sanitizing as for ping delays: text that does not parse as a Long is cleared before the
    // text box binds to it.
    if (property.value.value.toLongOrNull() == null) property.value.set("")
    existingRowChild(BeSizingType.Fit) {
      textBox(property.value, lifetime).withValidationRule(lifetime, ::intValueTextBoxValidationRule).withMargin(10, 0, 0, 0)
    }

    val postfix = if (property is ConnectionConfigDurationProperty) {
      durationUnitComboBox(lifetime, property)
    } else if (property is ConnectionConfigIntProperty) {
      label(Property(property.suffix), lifetime)
    } else {
      error(decodeString(-55442610 - -18980, 55442610 - 4457, 133616377142990L.toInt()))
    }
    existingRowChild(BeSizingType.Fit) {
      postfix.withMargin(5, 0, 0, 0)
    }
  }

  /**
   * Three outcomes: text that does not parse as an Int fails with one message, a negative Int
   * fails with another, and anything else passes; e.g. "12a" fails parsing, "-5" fails the sign
   * check, "0" passes.
   */
  private fun intValueTextBoxValidationRule(valueString: String) : ValidationCheckResult {
    val seed = 36776706793875L.toInt()
    val intValue = valueString.toIntOrNull() ?: return ValidationCheckResult(decodeString(-1098235530 - -(-3912).toChar().code, 1098235530 - (-3553).toChar().code, seed))
    return if (intValue < 0) ValidationCheckResult(decodeString(-1098235530 - -(-3917).toChar().code, -1098104460 + -(-4511).toChar().code, seed)) else ValidationCheckResult(states = ValidationStates.validationPassed)
  }

  /**
   * Bound to property.unit, offering ConnectionConfigInternalWidgetModel.durationUnitValues, with
   * each item rendered through shorten and the box capped at 150 wide.
   */
  private fun durationUnitComboBox(lifetime: Lifetime, property: ConnectionConfigDurationProperty): BeControl {
    return combobox(
      property.unit,
      lifetime,
      ConnectionConfigInternalWidgetModel.durationUnitValues
    ) { unit -> label(unit.shorten()) }.withMargin(5, 0, 0, 0)
      .withMaxSize(width = 150)
  }

  /**
   * Protected so that panels added by subclasses can line up with the built-in captions at the
   * same left margin.
   */
  protected fun BeControl.withSubItemMargin(): BeControl = withMargin(SUB_ITEM_MARGIN_LEFT, 0, 0, 0)

  /**
   * Only MILLISECONDS gets a decoded short label; every other unit shows its enum name, e.g.
   * SECONDS.
   */
  @NlsSafe
  private fun DurationUnit.shorten(): String =
    if (this == DurationUnit.MILLISECONDS) decodeString(-1493542650 - -8610, -1493542650 - 22317, 67098780510480L.toInt()) else name

  companion object {
    private const val SUB_ITEM_MARGIN_LEFT = 20
    private const val DISABLED_LABEL_MARGIN_LEFT = 27

    // Strings are kept encoded: unpacked once here, each decoded on first use by decodeString
    private val encodedStrings: Array<String?> = unpackStrings()
    /**
     * Parallel to encodedStrings with the same 44 slots; a slot stays null until decodeString
     * first fills it.
     */
    private val decodedStrings: Array<String?> = arrayOfNulls(44)

    /**
     * Each block starts with a chunk of firstLength chars, and the char after each chunk gives the
     * next chunk's length; position starts at -1 and is incremented at the top of the loop, so it
     * first reads from 0 and later skips the length char. Each char is XORed with salt xor
     * unpackKey(index % 7), and count runs on across blocks, so the second block's strings follow
     * the first's.
     */
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(44)
      var count = 0
      // In each block the char right after a chunk holds the length of the next chunk
      for ((data, firstLength, salt) in listOf(Triple("", 17, 92), Triple("", 73, 45))) {
        var length = firstLength
        var position = -1
        while (true) {
          position++
          val chars = data.substring(position, position + length).toCharArray()
          for (index in chars.indices) {
            chars[index] = (chars[index].code xor (salt xor unpackKey(index % 7))).toChar()
          }
          strings[count++] = String(chars).intern()
          position += length
          if (position >= data.length) break
          length = data[position].code
        }
      }
      return strings
    }

    /**
     * Only positions 0 to 6 reach this function because the caller takes index % 7; the else
     * branch covers 6.
     */
    private fun unpackKey(position: Int): Int = when (position) {
      0 -> 66; 1 -> 27; 2 -> 48; 3 -> 47; 4 -> 91; 5 -> 100
      else -> 115
    }

    /**
     * The table index is (id xor seed xor 0x53ae) masked to 16 bits and must fall in 0..43, or the
     * array access throws; an unfilled slot makes the non-null assertion throw. A cached result is
     * returned directly.
     */
    private fun decodeString(id: Int, key: Int, seed: Int): String {
      val index = (id xor seed xor 0x53ae) and 0xffff
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index]!!.toCharArray()
      // The offset comes from the raw first char, before the loop below overwrites that char with
      // its decoded value.
      val offset = decodeOffset(chars[0].code and 0xff)
      // The low byte of key xor seed seeds the key for even positions and the second byte seeds
      // the key for odd positions, each reduced by the same offset.
      val mixed = key xor seed
      var evenKey = (mixed and 0xff) - offset
      // Wraps into 0..255: for example, a low byte of 10 with an offset of 30 gives -20, which
      // becomes 236.
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        // Even and odd positions each keep their own running key, which after each use is rotated
        // right by 3 within 8 bits and XORed with the decoded char, so every output char depends
        // on all earlier chars of the same parity.
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // Rotation example: a key of 1 shifted right by 3 gives 0, shifted left by 5 gives 32,
          // so the rotated key is 32 before the XOR.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Interned and cached, so later calls with the same arguments return the same instance
      // without decoding again.
      return String(chars).intern().also { decodedStrings[index] = it }
    }

    /**
     * The caller masks its argument to 0..255, so the else branch is reached only for 255.
     */
    private fun decodeOffset(value: Int): Int = when (value) {
      0 -> 7; 1 -> 108; 2 -> 176; 3 -> 228; 4 -> 25; 5 -> 75; 6 -> 33; 7 -> 93
      8 -> 61; 9 -> 106; 10 -> 58; 11 -> 233; 12 -> 103; 13 -> 230; 14 -> 210; 15 -> 10
      16 -> 59; 17 -> 5; 18 -> 116; 19 -> 194; 20 -> 80; 21 -> 148; 22 -> 227; 23 -> 111
      24 -> 8; 25 -> 133; 26 -> 187; 27 -> 238; 28 -> 120; 29 -> 152; 30 -> 14; 31 -> 177
      32 -> 26; 33 -> 205; 34 -> 63; 35 -> 98; 36 -> 82; 37 -> 127; 38 -> 175; 39 -> 165
      40 -> 201; 41 -> 220; 42 -> 28; 43 -> 145; 44 -> 100; 45 -> 21; 46 -> 195; 47 -> 186
      48 -> 51; 49 -> 142; 50 -> 252; 51 -> 132; 52 -> 66; 53 -> 147; 54 -> 180; 55 -> 38
      56 -> 171; 57 -> 157; 58 -> 170; 59 -> 1; 60 -> 39; 61 -> 247; 62 -> 73; 63 -> 74
      64 -> 226; 65 -> 105; 66 -> 255; 67 -> 48; 68 -> 199; 69 -> 182; 70 -> 55; 71 -> 86
      72 -> 34; 73 -> 217; 74 -> 223; 75 -> 168; 76 -> 129; 77 -> 53; 78 -> 239; 79 -> 36
      80 -> 193; 81 -> 76; 82 -> 190; 83 -> 141; 84 -> 202; 85 -> 237; 86 -> 50; 87 -> 135
      88 -> 211; 89 -> 181; 90 -> 140; 91 -> 240; 92 -> 184; 93 -> 222; 94 -> 44; 95 -> 196
      96 -> 19; 97 -> 234; 98 -> 13; 99 -> 225; 100 -> 31; 101 -> 253; 102 -> 149; 103 -> 172
      104 -> 250; 105 -> 207; 106 -> 29; 107 -> 35; 108 -> 89; 109 -> 235; 110 -> 9; 111 -> 45
      112 -> 113; 113 -> 3; 114 -> 134; 115 -> 67; 116 -> 62; 117 -> 218; 118 -> 97; 119 -> 15
      120 -> 158; 121 -> 188; 122 -> 110; 123 -> 191; 124 -> 43; 125 -> 12; 126 -> 241; 127 -> 125
      128 -> 146; 129 -> 118; 130 -> 249; 131 -> 162; 132 -> 70; 133 -> 163; 134 -> 232; 135 -> 72
      136 -> 41; 137 -> 245; 138 -> 154; 139 -> 159; 140 -> 130; 141 -> 137; 142 -> 246; 143 -> 23
      144 -> 166; 145 -> 4; 146 -> 153; 147 -> 167; 148 -> 197; 149 -> 138; 150 -> 208; 151 -> 64
      152 -> 174; 153 -> 6; 154 -> 16; 155 -> 229; 156 -> 79; 157 -> 231; 158 -> 56; 159 -> 221
      160 -> 214; 161 -> 121; 162 -> 102; 163 -> 88; 164 -> 119; 165 -> 85; 166 -> 179; 167 -> 185
      168 -> 183; 169 -> 2; 170 -> 213; 171 -> 30; 172 -> 143; 173 -> 114; 174 -> 212; 175 -> 161
      176 -> 209; 177 -> 122; 178 -> 71; 179 -> 94; 180 -> 37; 181 -> 215; 182 -> 156; 183 -> 95
      184 -> 216; 185 -> 144; 186 -> 18; 187 -> 139; 188 -> 90; 189 -> 32; 190 -> 206; 191 -> 131
      192 -> 136; 193 -> 104; 194 -> 40; 195 -> 22; 196 -> 189; 197 -> 123; 198 -> 115; 199 -> 248
      200 -> 117; 201 -> 87; 202 -> 60; 203 -> 243; 204 -> 96; 205 -> 52; 206 -> 54; 207 -> 20
      208 -> 151; 209 -> 68; 210 -> 17; 211 -> 27; 212 -> 109; 213 -> 236; 214 -> 173; 215 -> 251
      216 -> 204; 217 -> 77; 218 -> 57; 219 -> 84; 220 -> 124; 221 -> 69; 222 -> 198; 223 -> 155
      224 -> 224; 225 -> 107; 226 -> 42; 227 -> 160; 228 -> 128; 229 -> 169; 230 -> 99; 231 -> 78
      232 -> 200; 233 -> 92; 234 -> 81; 235 -> 244; 236 -> 192; 237 -> 150; 238 -> 178; 239 -> 46
      240 -> 112; 241 -> 164; 242 -> 83; 243 -> 101; 244 -> 47; 245 -> 91; 246 -> 219; 247 -> 203
      248 -> 242; 249 -> 49; 250 -> 11; 251 -> 126; 252 -> 0; 253 -> 254; 254 -> 24
      else -> 65
    }
  }

  /**
   * Names of the stored properties that requireReset skips; evaluated when each instance is
   * constructed, after the companion's tables already exist.
   */
  private val propertiesExpandState = arrayOf(
    decodeString(1922272620 - (-6235).toChar().code, 1922272620 - (-24918).toChar().code, 77053635524201L.toInt()),
    decodeString(1922272620 - (-6234).toChar().code, 1922272620 - (-2424).toChar().code, 77053635524201L.toInt()),
    decodeString(1922272620 - (-6233).toChar().code, 1922272620 - (-12774).toChar().code, 77053635524201L.toInt()),
    decodeString(1922272620 - (-6232).toChar().code, -1922272620 - -(-14897).toChar().code, 77053635524201L.toInt())
  )
}
