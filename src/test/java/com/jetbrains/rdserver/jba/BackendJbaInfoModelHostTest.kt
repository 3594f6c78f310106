package com.jetbrains.rdserver.jba

import com.intellij.codeWithMe.ClientId
import com.intellij.ui.JBAccountInfoService
import com.jetbrains.rd.ide.model.JbaAuthData
import com.jetbrains.rd.ide.model.LicenseListResultModel
import com.jetbrains.rd.ide.model.jbaInfoModel
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

class BackendJbaInfoModelHostTest {
  @Test
  fun `the account host follows the client's auth data and forwards licence requests to it`() {
    val session = RemoteAppSessionImpl(ClientId("guest-jba"))
    val model = session.protocol.jbaInfoModel
    val asked = mutableListOf<String>()
    model.getAvailableLicenses.set { asked += it.productCode; LicenseListResultModel(loginRequired = true, errorMessage = null) }
    val host = BackendJbaInfoModelHost.getInstance(session)

    assertSame(host, BackendJbaInfoModelHost.getInstance(session))
    assertNull(host.userData.value)
    model.jbaAuthData.value = JbaAuthData(jbaUser = null, idToken = "token")
    assertEquals("token", host.idToken.value)
    assertNull(host.userData.value)
    assertEquals(JBAccountInfoService.LicenseListResult.LoginRequired, runBlocking { host.getAvailableLicenses("XX") })
    assertEquals(listOf("XX"), asked)
  }
}
