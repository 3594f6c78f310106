package com.intellij.ml.llm.core

import javax.swing.Icon
import javax.swing.ImageIcon
import java.awt.image.BufferedImage

const val COMMIT_MESSAGE_COMPLETION_INLINE_PROMPT_ID = "ml.llm.commit.message.completion.inline"

object AIAssistantBranding {
  val Logo16Colored: Icon = ImageIcon(BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB))
}
