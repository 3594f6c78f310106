// Stands in for the host platform: the account service; no one is signed in, so there is no id token.
package com.intellij.ui

class JBAccountInfoService private constructor() {
  val idToken: String? = null

  data class JBAData(val id: String, val loginName: String?, val email: String?, val presentableName: String?)

  data class JbaServiceConfiguration(val accountUrl: String?)

  enum class LoginMode { AUTO, BROWSER, MANUAL }

  sealed interface LoginResult {
    data class LoginSuccessful(val jbaUser: JBAData) : LoginResult
    data class LoginFailed(val errorMessage: String) : LoginResult
  }

  sealed interface LicenseListResult {
    data object LoginRequired : LicenseListResult
    data class RequestFailed(val errorMessage: String) : LicenseListResult
  }

  sealed interface AgreementAcceptanceResult {
    data object Success : AgreementAcceptanceResult
    data class Failure(val errorMessage: String) : AgreementAcceptanceResult
  }

  companion object {
    private val instance = JBAccountInfoService()

    @JvmStatic
    fun getInstance(): JBAccountInfoService? = instance
  }
}
