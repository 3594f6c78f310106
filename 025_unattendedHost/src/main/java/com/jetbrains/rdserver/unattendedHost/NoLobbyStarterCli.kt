package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import org.apache.commons.cli.HelpFormatter
import org.apache.commons.cli.Options
import java.io.PrintWriter
import java.io.StringWriter
import java.net.InetAddress

/** A command-line value, or the value used instead together with the reason. */
class OptionWithError(val value: String, val error: String? = null)

internal fun buildNoLobbyStarterCliOptions(): Options = UnattendedStarterUtil.buildCommonRemoteModeCliOptions().apply {
  addOption("p", "port", true, "port to listen at")
  addOption("l", "listenOn", true, "address to listen at")
}

internal fun printHelpAndExitWithError(message: String, options: Options): CliResult {
  val help = StringWriter()
  HelpFormatter().printHelp(PrintWriter(help), HelpFormatter.DEFAULT_WIDTH, "remoteDevServer [options] [projectPath]", message, options,
                            HelpFormatter.DEFAULT_LEFT_PAD, HelpFormatter.DEFAULT_DESC_PAD, null)
  return CliResult(3, help.toString())
}

internal fun prettyPrintLinks(directLink: String, sshTcpLink: String?, sshWebLink: String?, errors: List<String>) {
  val lines = listOfNotNull("Join link: $directLink", sshTcpLink?.let { "SSH join link: $it" }, sshWebLink?.let { "SSH web link: $it" }) +
              errors.map { "Warning: $it" }
  val rule = "*".repeat(lines.maxOf { it.length })
  println((listOf(rule) + lines + rule).joinToString(System.lineSeparator()))
}

internal fun getSshHostAddress(): String {
  val host = InetAddress.getLocalHost()
  return host.canonicalHostName.takeIf { it != host.hostAddress } ?: throw IllegalStateException("no host name for ${host.hostAddress}")
}

internal fun getUserName(): String = System.getProperty("user.name")?.takeIf { it.isNotBlank() } ?: throw IllegalStateException("no user name")
