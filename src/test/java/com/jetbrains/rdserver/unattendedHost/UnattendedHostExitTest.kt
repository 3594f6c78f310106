package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.ui.UITheme
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.impl.ApplicationImpl
import com.intellij.openapi.editor.colors.EditorColorsScheme
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class UnattendedHostExitTest {
  private val application get() = ApplicationManager.getApplication() as ApplicationImpl

  @Test
  fun `exit after delay asks a plain exit, force exit asks a forced one`() {
    System.setProperty("idea.is.unit.test", "true")
    runBlocking { unattendedHostExitAfterDelay(10) }
    assertArrayEquals(booleanArrayOf(false, false, false), application.exitRequest)
    runBlocking { unattendedHostForceExitAfterDelay(10) }
    assertArrayEquals(booleanArrayOf(true, true, true), application.exitRequest)
  }

  @Test
  fun `the theme reports its editor scheme only while remote control is on`() {
    val lookAndFeel = UnattendedHostThemeLookAndFeel(UITheme("Dark", true), EditorColorsScheme("Darcula"))
    assertEquals("Darcula", lookAndFeel.editorSchemeId)
    System.setProperty("rdserver.remoteControl", "false")
    try {
      assertNull(lookAndFeel.editorSchemeId)
    }
    finally {
      System.clearProperty("rdserver.remoteControl")
    }
  }
}
