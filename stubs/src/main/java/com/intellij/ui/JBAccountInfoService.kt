// Stands in for the host platform: the account service; no one is signed in, so there is no id token.
package com.intellij.ui

class JBAccountInfoService private constructor() {
  val idToken: String? = null

  companion object {
    private val instance = JBAccountInfoService()

    @JvmStatic
    fun getInstance(): JBAccountInfoService? = instance
  }
}
