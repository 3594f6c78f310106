package com.jetbrains.rdserver.ui.popup

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.ui.popup.JBPopupListener
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.ui.popup.settings.BeListPopupContentProvider
import com.jetbrains.rdserver.ui.popup.settings.BePopupSettings
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.awt.Dimension
import java.awt.Font
import javax.swing.JLabel
import javax.swing.JList

class BackendBePopupChooserBuilderTest {
  @Test
  fun `the chooser mirrors its settings into the popup settings and the list content, and stops making the popup at the backend popup's load`() {
    val list = JList(arrayOf("alpha", "beta"))
    val footer = JLabel("footer")
    val listener = object : JBPopupListener {}
    val chosen = com.intellij.util.Consumer<String> { }
    val font = Font(Font.MONOSPACED, Font.PLAIN, 11)
    val builder = BackendBePopupChooserBuilder(RemoteAppSessionImpl(ClientId("guest-chooser")), list)
    builder.setTitle("Choose").setSouthComponent(footer).setResizable(true).setMovable(false).setDimensionServiceKey("chooser")
      .setMinSize(Dimension(200, 100)).setCancelKeyEnabled(false).setModalContext(true).addListener(listener).setAdText("hint", 0)
    builder.setItemChosenCallback(chosen)
    builder.setFilterAlwaysVisible(true).setAutoSelectIfEmpty(false).setCloseOnEnter(false).setAutoselectOnMouseMove(false)
    builder.setFont(font)
    builder.setSelectedValue("beta", false)

    val settings = builder.field<BePopupSettings>("settings")
    assertEquals("Choose", settings.title)
    assertSame(footer, settings.footer)
    assertTrue(settings.resizable)
    assertFalse(settings.movable)
    assertEquals("chooser", settings.dimensionServiceKey)
    assertEquals(Dimension(200, 100), settings.minimumSize)
    assertFalse(settings.cancelKeyEnabled)
    assertTrue(settings.isModal)
    assertEquals(listOf(listener), settings.popupListeners)
    assertEquals("hint", settings.adText)
    assertTrue(settings.focusable)

    val content = builder.field<BeListPopupContentProvider<String>>("contentProvider")
    assertSame(list, content.initialContent)
    assertSame(chosen, content.itemChosenCallBack)
    assertTrue(content.filterAlwaysVisible)
    assertFalse(content.autoSelectIfEmpty)
    assertFalse(content.closeOnEnter)
    assertFalse(content.autoselectOnMove)
    assertSame(font, content.font)
    assertFalse(content.shouldScrollToPreselectedValue)

    assertThrows<LinkageError> { builder.createPopup() }
  }

  @Suppress("UNCHECKED_CAST")
  private fun <T> Any.field(name: String): T =
    BackendBePopupChooserBuilder::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this) as T
}
