/*
 * Measures how wide characters are drawn in the IDE's UI, editor and monospaced fonts, and sends
 * these widths to a RemoteControlSession. For each distinct monitor scale it records them under
 * both the current antialiasing and fractional-metrics settings. `initialize` records the monitor
 * scales and listens for display, theme, color-scheme and two registry changes; each of these runs
 * `updateFontMetrics`, which publishes a full `RemoteTextRenderingProperties` built by
 * `getTextRenderingProperties`. When text is later drawn with a setting that was not covered,
 * `onMisSizedTextRendering` queues its key in `scheduledMetricsKeys`. One flush on the next EDT
 * turn passes the queue to `sendMetricsIfNotYet`, which uses `sentMetricsKeys` to skip anything
 * already delivered.
 */
package com.jetbrains.thinclient.unattendedHost

import com.intellij.ide.ui.AntialiasingType
import com.intellij.ide.ui.LafManagerListener
import com.intellij.ide.ui.UISettings
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.editor.colors.EditorColorsListener
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.impl.FontFamilyService
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.openapi.util.registry.RegistryValueListener
import com.intellij.ui.AppUIUtil
import com.intellij.util.ui.UIUtil
import com.jetbrains.JBR
import com.jetbrains.codeWithMe.model.CharacterAdvances
import com.jetbrains.codeWithMe.model.FontMetrics
import com.jetbrains.codeWithMe.model.FontMetricsKey
import com.jetbrains.codeWithMe.model.FontType
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.codeWithMe.model.RemoteTextRenderingProperties
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsAwtHint
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsEnabled
import com.jetbrains.rd.platform.codeWithMe.lux.textAntiAliasingHintToLx
import com.jetbrains.rd.platform.codeWithMe.lux.toAwtHint
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.ui.addDisplayChangeListener

import java.awt.Font
import java.awt.Graphics2D
import java.awt.GraphicsEnvironment
import java.awt.RenderingHints
import java.awt.font.FontRenderContext
import java.awt.geom.AffineTransform

import javax.swing.SwingUtilities
import javax.swing.UIManager

import kotlin.math.roundToInt

import sun.java2d.SunGraphicsEnvironment

/**
 * Holds the session-independent caches (`monitorScales`, `sentMetricsKeys`,
 * `scheduledMetricsKeys`) that the companion's `updateFontMetrics` and the instance methods read
 * and overwrite.
 */
internal class ThinClientFontMetricsReporter : ThinClientFontMetricsReporterBase {

    /**
     * JBR accessor that supplies both the metrics object and the per-code-point widths used by
     * `captureMetrics`.
     */
    private val fontMetricsAccessor = JBR.getFontMetricsAccessor()
    /**
     * The cast is unchecked, so constructing the reporter throws ClassCastException if the local
     * graphics environment is not a SunGraphicsEnvironment.
     */
    private val graphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment() as SunGraphicsEnvironment
    /**
     * Starts empty; until `updateMonitorScales` runs, `captureScaledMetrics` iterates over no
     * scales and every metrics group comes out empty. `initialize` advises this property so that
     * each new scale list triggers a full recompute.
     */
    private val monitorScales: Property<List<Double>> = Property(emptyList())

    /**
     * Takes the horizontal scale of each screen's default transform, then deduplicates and sorts
     * the values. For example, screens at 2.0, 1.0 and 2.0 give [1.0, 2.0], so metrics are
     * captured once per distinct scale rather than once per screen.
     */
    private fun updateMonitorScales() {
        monitorScales.value = graphicsEnvironment.screenDevices
            .map { it.defaultConfiguration.defaultTransform.scaleX }
            .distinct()
            .sorted()
    }

    /**
     * Keys whose metrics the session already has, whether from the full property set or from an
     * `additionalFontMetrics` fire. `updateFontMetrics` replaces the contents, and
     * `sendMetricsIfNotYet` adds to them.
     */
    private val sentMetricsKeys = mutableSetOf<FontMetricsKey>()
    /**
     * Keys waiting for the next flush. While this set is empty, no flush is pending; the first key
     * added to it is what posts one.
     */
    private val scheduledMetricsKeys = mutableSetOf<FontMetricsKey>()

    /**
     * Builds one FontRenderContext from the transform and both hints, then measures the 128 ASCII
     * code points plus one Han and one Hangul width. The key stores the transform's scaleX and the
     * hints converted to model values, so `sendMetricsIfNotYet` can later rebuild the same context
     * from a key alone.
     */
    private fun captureMetrics(
        fontType: FontType, font: Font, fontStyle: Int,
        fontSize: Float, transform: AffineTransform,
        antialiasingHint: Any, fractionalMetricsHint: Any
    ): FontMetrics {
        val context = FontRenderContext(transform, antialiasingHint, fractionalMetricsHint)
        val metrics = fontMetricsAccessor.getMetrics(font, context)
        // Array index equals code point, so index 65 holds the width of 'A'.
        val advances = (0..127).map { ch -> fontMetricsAccessor.codePointWidth(metrics, ch) }.toFloatArray()
        // Only Editor fonts are swapped for the font returned by `UIUtil.getFontWithFallback`
        // before CJK glyphs are measured; UI and monospaced fonts are measured as they are.
        val cjkFont = if (fontType == FontType.Editor) UIUtil.getFontWithFallback(font) else font
        val metrics2 = fontMetricsAccessor.getMetrics(cjkFont, context)
        // U+4E00 and U+AC00 open the CJK Unified Ideographs and Hangul Syllables blocks; one width
        // stands in for each script.
        val hanAdvance = fontMetricsAccessor.codePointWidth(metrics2, '\u4E00'.code)
        val hangulAdvance = fontMetricsAccessor.codePointWidth(metrics2, '\uAC00'.code)
        return FontMetrics(
            FontMetricsKey(
                fontType, fontStyle, fontSize, transform.scaleX.toFloat(),
                textAntiAliasingHintToLx(antialiasingHint), fractionalMetricsEnabled(fractionalMetricsHint)
            ),
            CharacterAdvances(advances, hanAdvance, hangulAdvance)
        )
    }

    /**
     * Scales the base size by 1.1 and rounds to a whole size. For example, 13 becomes 14.3 and
     * then 14, and 12 becomes 13.2 and then 13.
     */
    private fun aiPanelDefaultFontSize(baseUiFontSize: Float): Float = (baseUiFontSize * 1.1f).roundToInt().toFloat()

    /**
     * For a base size of 13 this yields 14 plain, 13 bold, 13 plain, 12 plain, 11 plain and 9
     * plain. Only these size and style pairs are measured for the UI font up front.
     */
    private fun typicallyUsedFontVariants(baseUiFontSize: Float): List<Pair<Float, Int>> = listOf(
        Pair(aiPanelDefaultFontSize(baseUiFontSize), Font.PLAIN), // AI Panel message font
        Pair(baseUiFontSize, Font.BOLD),
        Pair(baseUiFontSize, Font.PLAIN),
        Pair(baseUiFontSize - 1, Font.PLAIN),
        Pair(baseUiFontSize - 2, Font.PLAIN),
        Pair(baseUiFontSize - 4, Font.PLAIN),
    )

    /**
     * Reads the enforced antialiasing and fractional-metrics values for the UI and editor scopes.
     * It then measures three font groups across the current scales and returns the settings
     * together with every measurement. Each group is measured only when the font in use matches
     * its stored name constant; otherwise that group contributes an empty list and a log line.
     */
    private fun getTextRenderingProperties(): RemoteTextRenderingProperties {
        // Per-method key that each `decryptString` call here receives as `methodKey`; the Long is
        // truncated to Int.
        val stringKey = 90601483010490L.toInt()
        val enforcedUiAntialiasing = AntialiasingType.getKeyForCurrentScope(false)
        val uiFractionalMetrics = AppUIUtil.getAdjustedFractionalMetricsValue()

        val enforcedEditorAntialiasing = AntialiasingType.getKeyForCurrentScope(true)
        val enforcedEditorFractionalMetrics = UISettings.editorFractionalMetricsHint

        // Read once, so every group in this call uses the same scale list, even if a display
        // change updates the property meanwhile.
        val scales = monitorScales.value

        val uiAntiAliasing = textAntiAliasingHintToLx(enforcedUiAntialiasing)
        val uiFractionalMetricsEnabled = fractionalMetricsEnabled(uiFractionalMetrics)
        val editorAntiAliasing = textAntiAliasingHintToLx(enforcedEditorAntialiasing)
        val editorFractionalMetricsEnabled = fractionalMetricsEnabled(enforcedEditorFractionalMetrics)

        // Logs the converted settings and the scale list, so a mismatch on the client can be
        // traced to the values that were sent.
        logger.info(
            decryptString(852086070 + 5733, 852086070 - 17390, stringKey) + uiAntiAliasing +
                    decryptString(852086070 + 5734, 852086070 - 4593, stringKey) + uiFractionalMetricsEnabled +
                    decryptString(852086070 + 5735, 852086070 + 4491, stringKey) + editorAntiAliasing +
                    decryptString(852086070 + 5736, 852086070 + 4691, stringKey) + editorFractionalMetricsEnabled +
                    decryptString(852086070 + 5737, -852086070 - -1959, stringKey) + scales)

        // For IDE UI, provide metrics of the basic subset of fonts which are most commonly used.
        val systemFont = UIManager.getFont(decryptString(852086070 + 5722, 852086070 - 2763, stringKey))
        // The UI group is built from the variants of `typicallyUsedFontVariants`, each derived
        // from the system font and measured at every scale.
        val systemFonts: List<FontMetrics> = if (systemFont.name == decryptString(852086070 + 5723, -852086070 - -12390, stringKey)) {
            val variants = typicallyUsedFontVariants(systemFont.size2D)
            variants.flatMap { (fontSize, fontStyle) ->
                captureScaledMetrics(
                    scales, this,
                    enforcedEditorAntialiasing, enforcedUiAntialiasing,
                    enforcedEditorFractionalMetrics, uiFractionalMetrics,
                    FontType.UI, systemFont.deriveFont(fontStyle, fontSize), fontStyle, fontSize
                ) }.also {
                // Logs the font name and the distinct sizes that actually went into the list.
                logger.info(decryptString(852086070 + 5724, -852086070 - -2005, stringKey) + systemFont.name +
                        decryptString(852086070 + 5725, -852086070 - -273, stringKey) + it.map { it.key.fontSize }.distinct())
            }
        } else {
            emptyList<FontMetrics>().also { logger.info(decryptString(852086070 + 5726, -852086070 - -1935, stringKey)) }
        }

        // Editor
        val scheme = EditorColorsManager.getInstance().globalScheme
        val fontPreferences = scheme.fontPreferences
        val editorFamilyName = fontPreferences.fontFamily
        // The editor group is measured only when the scheme's family equals the stored constant.
        val editorFonts: List<FontMetrics> = if (editorFamilyName == decryptString(852086070 + 5729, 852086070 - 5140, stringKey)) {
            // The set removes duplicate sizes. For example, editor 13 and UI 13 give {13, 14}, so
            // a shared size is not measured twice.
            val sizes = setOf(
                fontPreferences.getSize2D(editorFamilyName),
                systemFont.size2D,
                aiPanelDefaultFontSize(systemFont.size2D),
            )
            // Passing both sub-families lets `FontFamilyService` pick the right face inside the
            // family for each of the four styles.
            val regularSubFamily = fontPreferences.regularSubFamily
            val boldSubFamily = fontPreferences.boldSubFamily
            // Collect metrics for all four font styles.
            val knownStyles = listOf(Font.PLAIN, Font.BOLD, Font.ITALIC, Font.BOLD or Font.ITALIC)
            // Produces sizes × 4 styles × scales × 1 to 3 setting combinations. For example, 2
            // sizes and 2 scales with both settings differing give 2·4·2·3 = 48 entries.
            val collectedEditorFonts = sizes.flatMap { fontSize ->
                knownStyles.flatMap { fontStyle ->
                    captureScaledMetrics(
                        scales, this,
                        enforcedEditorAntialiasing, enforcedUiAntialiasing,
                        enforcedEditorFractionalMetrics, uiFractionalMetrics,
                        FontType.Editor,
                        FontFamilyService.getFont(editorFamilyName, regularSubFamily, boldSubFamily, fontStyle, fontSize),
                        fontStyle, fontSize)
                } }
            logger.info(decryptString(852086070 + 5715, 852086070 + 8403, stringKey) + editorFamilyName +
                    decryptString(852086070 + 5716, 852086070 - 14173, stringKey) + sizes)
            collectedEditorFonts
        } else {
            logger.info(decryptString(852086070 + 5717, -852086070 - -2164, stringKey))
            emptyList()
        }

        // The monospaced group is a single plain font at its own size, measured at every scale.
        val monoFont = UIManager.getFont(decryptString(852086070 + 5718, 852086070 - 18334, stringKey))
        val monoFontSize = monoFont.size2D
        val monoFonts: List<FontMetrics> = if (monoFont.name == decryptString(852086070 + 5719, 852086070 + 9647, stringKey)) {
            captureScaledMetrics(
                scales, this,
                enforcedEditorAntialiasing, enforcedUiAntialiasing,
                enforcedEditorFractionalMetrics, uiFractionalMetrics,
                FontType.Monospaced,
                monoFont, Font.PLAIN, monoFontSize).also {
                    logger.info(decryptString(852086070 + 5720, 852086070 + 5421, stringKey) + monoFontSize)
                }
        } else {
            logger.info(decryptString(852086070 + 5721, -852086070 - -16113, stringKey))
            emptyList()
        }

        // The list is concatenated in UI, editor, monospaced order. Any group skipped above adds
        // nothing.
        return RemoteTextRenderingProperties(
            enforcedUiAntialiasing = uiAntiAliasing,
            enforcedUiFractionalMetrics = uiFractionalMetricsEnabled,
            enforcedEditorAntialiasing = editorAntiAliasing,
            enforcedEditorFractionalMetrics = editorFractionalMetricsEnabled,
            fontMetrics = systemFonts + editorFonts + monoFonts)
    }

    /**
     * Sets up every trigger that recomputes and republishes metrics. The message-bus and registry
     * subscriptions are tied to a disposable that is nested in the lifetime, so all of them end
     * together.
     */
    override fun initialize(lifetime: Lifetime, session: RemoteControlSession) {
        val stringKey = 5426251785271L.toInt()
        val parentDisposable = lifetime.createNestedDisposable()
        // A display change may arrive off the EDT, so the scale refresh is moved onto it. The
        // refresh then triggers the advise below.
        addDisplayChangeListener(lifetime) {
            UIUtil.invokeLaterIfNeeded {
                updateMonitorScales()
            }
        }
        // Fills the scales synchronously so they exist before the first metrics are built.
        updateMonitorScales()

        // Every new scale list rebuilds and republishes the full property set.
        monitorScales.advise(lifetime) {
            updateFontMetrics(this, session)
        }

        // Update font metrics when the IDE theme or the editor color scheme changes.
        ApplicationManager.getApplication().getMessageBus().connect(parentDisposable).apply {
            subscribe(LafManagerListener.TOPIC, LafManagerListener {
                updateFontMetrics(this@ThinClientFontMetricsReporter, session)
            })

            subscribe(EditorColorsManager.TOPIC, EditorColorsListener {
                updateFontMetrics(this@ThinClientFontMetricsReporter, session)
            })
        }

        // A change to either registry value recomputes the metrics on the EDT.
        Registry.get(decryptString(-1708104240 - -8249, 1708104240 - 14190, stringKey)).addListener(object : RegistryValueListener {
            override fun afterValueChanged(value: RegistryValue) {
                AppUIUtil.invokeOnEdt { updateFontMetrics(this@ThinClientFontMetricsReporter, session) }
            }
        }, parentDisposable)

        Registry.get(decryptString(-1708104240 - -8248, -1708104240 - -19243, stringKey)).addListener(object : RegistryValueListener {
            override fun afterValueChanged(value: RegistryValue) {
                AppUIUtil.invokeOnEdt { updateFontMetrics(this@ThinClientFontMetricsReporter, session) }
            }
        }, parentDisposable)
    }

    /**
     * Called with the Graphics2D that drew mis-sized text. It does nothing unless a registry flag
     * is set and the font family matches one of three stored constants. Otherwise it builds a key
     * from the graphics state and queues that key for one batched flush.
     */
    override fun onMisSizedTextRendering(session: RemoteControlSession, g: Graphics2D) {
        val stringKey = 138740213792299L.toInt()
        if (!Registry.`is`(decryptString(114817320 - (-25326).toChar().code, 114817320 - (-2191).toChar().code, stringKey), false)) return

        val font = g.font

        // A null family ends the call; the Elvis operator does not pass it on to the `when`.
        val fontFamily = font.family ?: return

        // Any other family is ignored, so only the three reported font types can ever be
        // requested.
        val fontType = when (fontFamily) {
            decryptString(114817320 - (-25345).toChar().code, 114817320 - (-8020).toChar().code, stringKey) -> FontType.UI

            decryptString(114817320 - (-25347).toChar().code, 114817320 - (-3419).toChar().code, stringKey) -> FontType.Editor

            decryptString(114817320 - (-25344).toChar().code, -114817320 - -(-23091).toChar().code, stringKey) -> FontType.Monospaced

            else -> return
        }

        val fontStyle = font.style
        val fontSize = font.size2D
        // The scale comes from the device configuration rather than from the graphics transform,
        // matching the way `updateMonitorScales` gathers scales.
        val monitorScale = g.deviceConfiguration.defaultTransform.scaleX.toFloat()
        val antialiasingHint = g.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING)
        val antiAliasing = textAntiAliasingHintToLx(antialiasingHint)
        val fractionalMetricsHint = g.getRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS)
        val fractionalMetrics = fractionalMetricsEnabled(fractionalMetricsHint)
        val key = FontMetricsKey(fontType, fontStyle, fontSize, monitorScale, antiAliasing, fractionalMetrics)
        // This is checked before `add`, so only the key that turns an empty queue non-empty posts
        // a flush. Later keys simply join the pending batch.
        val needToScheduleFlush = scheduledMetricsKeys.isEmpty()
        val addedToScheduled = scheduledMetricsKeys.add(key)

        if (!addedToScheduled) {
            // Scheduled already.
            return
        }

        if (needToScheduleFlush) {
            SwingUtilities.invokeLater {
                // The live set is passed in and cleared only afterwards, so every key queued
                // before the flush runs is sent in one `fire`.
                sendMetricsIfNotYet(session, scheduledMetricsKeys)
                scheduledMetricsKeys.clear()
            }
        }
    }

    /**
     * Each key is first added to `sentMetricsKeys`; a key that was already present is logged and
     * skipped. For each new key, the font, scale transform and AWT hints are rebuilt from the key
     * and measured with `captureMetrics`. Nothing is fired when no key was new.
     */
    private fun sendMetricsIfNotYet(session: RemoteControlSession, keys: Collection<FontMetricsKey>) {
        val stringKey = 31706068744002L.toInt()
        val result = mutableListOf<FontMetrics>()

        for (key in keys) {
            // The key is marked as sent before it is measured, so a repeated request in a later
            // batch is skipped.
            val wasNotSentYet = sentMetricsKeys.add(key)
            if (!wasNotSentYet) {
                logger.debug {
                    decryptString(-620223240 - -(-4016).toChar().code, 620223240 - (-2130).toChar().code, stringKey) + key +
                            decryptString(-620223240 - -(-4015).toChar().code, -620092170 + -(-5869).toChar().code, stringKey)
                }
                continue
            }
            // The `when` has no else branch, so these three branches cover every FontType value.
            val font = when (key.fontType) {
                FontType.UI -> UIManager.getFont(decryptString(-620223240 - -(-4019).toChar().code, 620092170 + (-22586).toChar().code, stringKey))
                    .deriveFont(key.style, key.fontSize)
                // The editor font always uses the stored family constant, with sub-families read
                // from the current global scheme at flush time.
                FontType.Editor -> {
                    val scheme = EditorColorsManager.getInstance().globalScheme
                    val fontPreferences = scheme.fontPreferences
                    FontFamilyService.getFont(
                        decryptString(-620223240 - -(-4022).toChar().code, -620092170 + -(-10996).toChar().code, stringKey),
                        fontPreferences.regularSubFamily, fontPreferences.boldSubFamily, key.style, key.fontSize)
                }
                FontType.Monospaced -> UIManager.getFont(decryptString(-620223240 - -(-4018).toChar().code, -620092170 + -(-7703).toChar().code, stringKey))
                    .deriveFont(key.style, key.fontSize)
            }
            val monitorScale = key.monitorScale
            // A uniform scale matching the transform that `captureScaledMetrics` uses, so the
            // rebuilt key equals the requested one.
            val scaleTransform = AffineTransform.getScaleInstance(monitorScale.toDouble(), monitorScale.toDouble())
            val antialiasingHint = toAwtHint(key.antiAliasing)
            val fractionalMetricsHint = fractionalMetricsAwtHint(key.fractionalMetrics)
            val metrics = captureMetrics(key.fontType, font, key.style, key.fontSize, scaleTransform, antialiasingHint, fractionalMetricsHint)

            logger.info(decryptString(-620223240 - -(-4017).toChar().code, 620223240 - (-4384).toChar().code, stringKey) + key)
            result.add(metrics)
        }

        if (result.isNotEmpty()) {
            session.additionalFontMetrics.fire(result)
        }
    }

    companion object {
        /**
         * Looked up with the low 8 bits of an encoded string's first character, so it needs an
         * entry for each of the 256 possible values.
         */
        private val DECRYPTION_OFFSETS = intArrayOf(
            53, 15, 245, 157, 233, 195, 184, 167, 215, 99,
            138, 169, 104, 14, 197, 109, 115, 203, 143, 179,
            60, 33, 222, 22, 146, 113, 238, 163, 120, 29,
            16, 32, 13, 89, 213, 229, 127, 189, 103, 174,
            191, 193, 177, 223, 171, 154, 216, 212, 219, 6,
            88, 84, 42, 63, 204, 69, 43, 78, 9, 181,
            131, 100, 164, 159, 1, 140, 97, 228, 10, 248,
            17, 110, 40, 235, 77, 59, 116, 19, 57, 27,
            196, 114, 23, 190, 224, 105, 175, 38, 21, 93,
            152, 25, 211, 95, 239, 28, 134, 64, 133, 247,
            82, 126, 206, 94, 119, 209, 112, 231, 118, 176,
            130, 50, 75, 56, 121, 253, 220, 237, 155, 205,
            74, 200, 132, 73, 55, 188, 123, 227, 148, 255,
            49, 124, 41, 166, 7, 162, 141, 208, 81, 107,
            128, 106, 83, 96, 139, 183, 92, 246, 86, 185,
            52, 187, 249, 85, 125, 3, 218, 221, 71, 54,
            207, 240, 178, 225, 62, 145, 11, 18, 244, 137,
            67, 4, 198, 61, 192, 0, 20, 182, 242, 194,
            158, 234, 199, 39, 232, 34, 173, 70, 136, 150,
            241, 30, 101, 129, 236, 51, 46, 144, 8, 90,
            168, 2, 72, 48, 252, 226, 66, 80, 230, 122,
            31, 254, 47, 76, 160, 117, 165, 36, 44, 170,
            108, 98, 202, 147, 210, 37, 180, 161, 87, 91,
            45, 102, 111, 156, 26, 151, 142, 250, 5, 58,
            35, 217, 201, 251, 135, 79, 65, 149, 186, 12,
            243, 68, 24, 214, 172, 153,
        )

        /**
         * Both arrays have 45 slots; the second array caches decoded results index by index.
         */
        private val encryptedStrings: Array<String?>
        private val decryptedStrings: Array<String?>

        init {
            // Splits the encoded data into length-prefixed chunks and unmasks each chunk.
            val strings = arrayOfNulls<String>(45)
            var count = 0
            var data = ""
            var dataLength = "".length
            var chunkLength = 'F'.code
            var position = -1
            var seed = 27
            var secondPart = false
            while (true) {
                position++
                val chunk = data.substring(position, position + chunkLength).toCharArray()
                var j = 0
                do {
                    val mask = when (j % 7) {
                        0 -> 124
                        1 -> 55
                        2 -> 63
                        3 -> 118
                        4 -> 36
                        5 -> 46
                        else -> 14
                    }
                    chunk[j] = (chunk[j].code xor (seed xor mask)).toChar()
                    j++
                } while (j < chunk.size)
                strings[count++] = String(chunk).intern()
                position += chunkLength
                if (position < dataLength) {
                    chunkLength = data[position].code
                    continue
                }
                if (secondPart) break
                data = ""
                dataLength = "".length
                chunkLength = '\u0002'.code
                position = -1
                seed = 47
                secondPart = true
            }
            encryptedStrings = strings
            decryptedStrings = arrayOfNulls(45)
        }

        // Decodes an encoded string constant on first use and caches the result.
        private fun decryptString(selector: Int, seed: Int, methodKey: Int): String {
            // Mixes the selector with the per-method key and a constant, then keeps the low 16
            // bits. The result must fall in 0 to 44, or the array access throws.
            val index = (selector xor methodKey xor 0xffffe222.toInt()) and 0xffff
            if (decryptedStrings[index] == null) {
                val chars = encryptedStrings[index]!!.toCharArray()
                // The offset depends on the encoded string itself, through its first character.
                val offset = DECRYPTION_OFFSETS[chars[0].code and 0xff]
                val mixedKey = seed xor methodKey
                // The even-position and odd-position keys come from the low and second bytes of
                // seed XOR methodKey, each minus the offset and wrapped into 0 to 255. For
                // example, a byte of 10 with an offset of 53 gives -43, which wraps to 213.
                var evenKey = (mixedKey and 0xff) - offset
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixedKey and 0xffff) ushr 8) - offset
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd positions use separate rolling keys. After each character, its key
                // is rotated right by 3 bits within one byte and XORed with the decoded character.
                // For example, a key of 1 becomes 32 before the XOR, so each character depends on
                // all earlier characters of the same parity.
                for (j in chars.indices) {
                    if (j % 2 == 0) {
                        chars[j] = (chars[j].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                    } else {
                        chars[j] = (chars[j].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                    }
                }
                // Once stored, later calls with the same index skip decoding and return the cached
                // string.
                decryptedStrings[index] = String(chars).intern()
            }
            return decryptedStrings[index]!!
        }

        /**
         * For each scale, first measures with the settings used for painting: editor settings for
         * Editor fonts, UI settings otherwise. When fractional metrics differ, or (for Editor)
         * antialiasing differs, it adds a second entry using UI antialiasing. A third entry is
         * added only for Editor fonts when both settings differ. For example, an Editor font with
         * both settings differing gives three entries per scale: editor/editor, UI/UI and UI
         * antialiasing with editor fractional metrics. Monospaced fonts always get exactly one
         * entry, with UI settings.
         */
        private fun captureScaledMetrics(
            scales: List<Double>,
            reporter: ThinClientFontMetricsReporter,
            enforcedEditorAntialiasing: Any,
            enforcedUiAntialiasing: Any,
            enforcedEditorFractionalMetrics: Any,
            uiFractionalMetrics: Any,
            fontType: FontType,
            font: Font,
            fontStyle: Int,
            fontSize: Float
        ): List<FontMetrics> =
            scales.flatMap { scale ->
                val transform = AffineTransform.getScaleInstance(scale, scale)
                // Collect metrics for the settings used for painting and, when UI and editor settings differ,
                // for the mixed combinations of rendering settings as well.
                reporter.captureMetrics(
                    fontType, font, fontStyle, fontSize, transform,
                    if (fontType == FontType.Editor) enforcedEditorAntialiasing else enforcedUiAntialiasing,
                    if (fontType == FontType.Editor) enforcedEditorFractionalMetrics else uiFractionalMetrics).let(::listOf) +

                    (if (fontType != FontType.Monospaced && enforcedEditorFractionalMetrics != uiFractionalMetrics ||
                        fontType == FontType.Editor && enforcedEditorAntialiasing != enforcedUiAntialiasing) {
                        reporter.captureMetrics(
                            fontType, font, fontStyle, fontSize, transform, enforcedUiAntialiasing,
                            if (fontType == FontType.Editor) uiFractionalMetrics else enforcedEditorFractionalMetrics).let(::listOf)
                    } else emptyList()) +

                    (if (fontType == FontType.Editor &&
                        enforcedEditorAntialiasing != enforcedUiAntialiasing &&
                        enforcedEditorFractionalMetrics != uiFractionalMetrics) {
                        reporter.captureMetrics(
                            fontType, font, fontStyle, fontSize, transform,
                            enforcedUiAntialiasing, enforcedEditorFractionalMetrics).let(::listOf)
                    } else emptyList())
            }
        /**
         * Does nothing unless a registry flag is set. Otherwise it publishes fresh properties,
         * then makes `sentMetricsKeys` exactly the keys in that set. Keys delivered earlier
         * through `additionalFontMetrics` but missing from the new set can therefore be requested
         * and sent again.
         */
        private fun updateFontMetrics(
            reporter: ThinClientFontMetricsReporter,
            session: RemoteControlSession
        ) {
            val stringKey = 98970608093565L.toInt()
            if (!Registry.`is`(decryptString(-1676647440 + -(-18309).toChar().code, -1676647440 + -(-22132).toChar().code, stringKey), false)) return

            val textRenderingProperties = reporter.getTextRenderingProperties()
            // The property is set before the keys are recorded, so the sent set describes what the
            // session now holds.
            session.textRenderingProperties.set(textRenderingProperties)

            // Remember the keys whose metrics have just been sent.
            reporter.sentMetricsKeys.clear()
            textRenderingProperties.fontMetrics.forEach {
                reporter.sentMetricsKeys += it.key
            }
        }
    }
}
