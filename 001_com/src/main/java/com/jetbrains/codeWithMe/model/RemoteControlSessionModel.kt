package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Signal

enum class FontType { UI, Editor, Monospaced }

enum class LxTextAntialiasing { Default, Off, Greyscale, Subpixel }

data class FontMetricsKey(
  val fontType: FontType,
  val style: Int,
  val fontSize: Float,
  val monitorScale: Float,
  val antiAliasing: LxTextAntialiasing,
  val fractionalMetrics: Boolean,
)

/** Advances of the ASCII characters, and of a Han and a Hangul character. */
class CharacterAdvances(val asciiAdvances: FloatArray, val hanAdvance: Float, val hangulAdvance: Float)

class FontMetrics(val key: FontMetricsKey, val advances: CharacterAdvances)

data class RemoteTextRenderingProperties(
  val enforcedUiAntialiasing: LxTextAntialiasing,
  val enforcedUiFractionalMetrics: Boolean,
  val enforcedEditorAntialiasing: LxTextAntialiasing,
  val enforcedEditorFractionalMetrics: Boolean,
  val fontMetrics: List<FontMetrics>,
)

/** The client's part of a remote-control session: the text rendering it reports to the host. */
class RemoteControlSession {
  val textRenderingProperties = OptProperty<RemoteTextRenderingProperties>()
  val additionalFontMetrics = Signal<List<FontMetrics>>()
  /** The client id of a participant whom the controller removes from the session. */
  val kick = Signal<String>()
}
