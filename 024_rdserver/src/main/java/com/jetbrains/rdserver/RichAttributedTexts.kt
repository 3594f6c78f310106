package com.jetbrains.rdserver

import com.intellij.ui.SimpleTextAttributes
import com.jetbrains.ide.model.uiautomation.RichText

/** The text in the regular style, as the client shows rich text. */
fun String.toRichAttributedText(): RichText = toRichText(SimpleTextAttributes.REGULAR_ATTRIBUTES)
