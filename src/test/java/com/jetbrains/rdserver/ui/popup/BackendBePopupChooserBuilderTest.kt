package com.jetbrains.rdserver.ui.popup

import com.intellij.codeWithMe.ClientId
import com.intellij.util.Function
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import javax.swing.JList

class BackendBePopupChooserBuilderTest {
  @Test
  fun `the chooser passes its settings on to the platform's builder and stops making the popup at the backend popup's load`() {
    val list = JList(arrayOf("alpha", "beta"))
    val namer = Function<String, String> { it.uppercase() }
    val builder = BackendBePopupChooserBuilder(RemoteAppSessionImpl(ClientId("guest-chooser")), list)
      .setTitle("Choose")
      .setNamerForFiltering(namer)
      .setVisibleRowCount(5) as BackendBePopupChooserBuilder<String>

    assertSame(namer, builder.itemsNamer)
    assertEquals(5, builder.visibleRowCount)
    assertSame(list, builder.chooserComponent)
    assertThrows<LinkageError> { builder.createPopup() }
  }
}
