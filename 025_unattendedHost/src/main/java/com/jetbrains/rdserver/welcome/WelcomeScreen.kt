package com.jetbrains.rdserver.welcome

/** The backend's welcome state: the join links it offers while no project is open. */
class WelcomeScreen {
  @Volatile
  var sshLinks: Pair<String, String>? = null
    private set

  fun showSshLinks(tcpLink: String, webLink: String) {
    sshLinks = tcpLink to webLink
  }

  companion object {
    private val welcome = WelcomeScreen()

    @JvmStatic
    fun getWelcome(): WelcomeScreen = welcome
  }
}
