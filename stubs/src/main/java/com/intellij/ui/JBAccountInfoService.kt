// Stands in for the host platform: the account service; no one is signed in, so there is no id token.
package com.intellij.ui

class JBAccountInfoService private constructor() {
  val idToken: String? = null

  data class JBAData(val id: String, val loginName: String?, val email: String?, val presentableName: String?)

  data class JbaServiceConfiguration @JvmOverloads constructor(
    val accountUrl: String?,
    val serverGroup: String? = null,
    val requestId: String? = null,
    val oAuthProviders: List<JbaOAuthProvider> = emptyList(),
  )

  data class JbaOAuthProvider(val redirectionPattern: String?, val id: String?, val version: String?, val url: String?)

  data class JbaLicense(
    val licenseId: String?,
    val productCode: String?,
    val licenseKind: LicenseKind?,
    val licenseeType: LicenseeType?,
    val licensePack: LicensePack?,
    val description: String?,
    val expiresOn: java.time.Instant?,
  )

  enum class LicenseKind { FREE, STANDARD, TRIAL }

  enum class LicenseeType { CLASSROOM, COMPANY, INDIVIDUAL, STUDENT, UNKNOWN }

  enum class LicensePack { ALL_PRODUCTS_PACK, DOTULTIMATE, STUDENT, NONE }

  fun interface AuthStateListener {
    fun authStateChanged(newState: JBAData?)

    companion object {
      @JvmField
      val TOPIC = com.intellij.util.messages.Topic(AuthStateListener::class.java)
    }
  }

  enum class LoginMode { AUTO, BROWSER, MANUAL }

  sealed interface LoginResult {
    data class LoginSuccessful(val jbaUser: JBAData) : LoginResult
    data class LoginFailed(val errorMessage: String) : LoginResult
  }

  sealed interface LicenseListResult {
    data object LoginRequired : LicenseListResult
    data class RequestFailed(val errorMessage: String) : LicenseListResult
    data class LicenseList(val licenses: List<JbaLicense>) : LicenseListResult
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
