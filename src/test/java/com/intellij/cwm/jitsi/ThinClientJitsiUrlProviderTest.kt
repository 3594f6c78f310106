package com.intellij.cwm.jitsi

import com.intellij.cwm.frontend.telephony.JitsiUrlProvider
import com.intellij.openapi.components.service
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ThinClientJitsiUrlProviderTest {
  @Test
  fun `the call link is the one in the client's environment settings, else the default`() {
    val provider = service<JitsiUrlProvider>()
    assertEquals("https://meet.jit.si", provider.getJitsiUrl())
    System.setProperty("thinclient.jitsi.url", "https://calls.example.test/room")
    try {
      assertEquals("https://calls.example.test/room", provider.getJitsiUrl())
    }
    finally {
      System.clearProperty("thinclient.jitsi.url")
    }
  }
}
