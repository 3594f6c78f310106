// Stands in for the host platform: the launcher. `Main <starter> args...` runs the starter registered under that id.
package com.intellij.idea

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ApplicationStarter
import com.intellij.openapi.application.ModernApplicationStarter
import kotlinx.coroutines.runBlocking
import kotlin.system.exitProcess

object Main {
  @JvmStatic
  fun main(args: Array<String>) {
    ApplicationManager.getApplication()
    val starter = args.firstOrNull()?.let(ApplicationStarter::findStarter)
    if (starter == null) {
      val known = ApplicationStarter.registered().mapNotNull { it.extension.attributes()["id"] }
      System.err.println("Unknown starter '${args.firstOrNull() ?: ""}'. Known starters: ${known.joinToString(", ").ifEmpty { "none" }}")
      exitProcess(2)
    }
    val arguments = args.toList()
    starter.premain(arguments)
    if (starter is ModernApplicationStarter) runBlocking { starter.start(arguments) } else starter.main(arguments)
  }
}
