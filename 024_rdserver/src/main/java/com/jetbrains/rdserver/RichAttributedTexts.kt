package com.jetbrains.rdserver

import com.intellij.ui.SimpleTextAttributes
import com.jetbrains.ide.model.uiautomation.RichText
import java.awt.Color

/** The text in the regular style, as the client shows rich text. */
fun String.toRichAttributedText(): RichText = toRichText(SimpleTextAttributes.REGULAR_ATTRIBUTES)

/** The text in the plain style, in [foreground] (the default color when null). */
fun String.toRichText(foreground: Color?): RichText = toRichText(SimpleTextAttributes(SimpleTextAttributes.STYLE_PLAIN, foreground))
