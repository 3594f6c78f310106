/*
 * Starts the IDE as an unattended remote-development host that is driven by command-line
 * arguments. UnattendedHostStarter extends IdeStarter: premain and start call
 * UnattendedStarterUtil before the base class. openProjectIfNeeded then runs
 * processExternalCommandLine, which parses options, starts the unattended listener, logs and
 * prints join links, and may open a project. A zero exit code calls onConnectionInitialized with
 * the direct link, and a nonzero one exits the application. Most string literals, including option
 * names and log text, come from a packed table in the companion object. That table is unpacked
 * once when the class initializes and decoded lazily by decrypt, which caches each slot.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.featureStatistics.fusCollectors.LifecycleUsageTriggerCollector
import com.intellij.ide.AppLifecycleListener
import com.intellij.ide.CliResult
import com.intellij.idea.IdeStarter
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.ControlFlowException
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.progress.ProcessCanceledException
import com.intellij.openapi.rd.util.lifetime
import com.intellij.openapi.ui.messages.MessagesService
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.platform.diagnostic.telemetry.helpers.use
import com.intellij.platform.diagnostic.telemetry.impl.span
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.remoteDev.util.RemoteDevProtocolUtil
import com.intellij.remoteDev.util.SshLinkConnectionDetails
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.ReflectiveCalls
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.services.LuxHostService
import com.jetbrains.rdserver.ports.FixedPort
import com.jetbrains.rdserver.ports.PortSpec
import com.jetbrains.rdserver.ports.RemoteControlDefaults
import com.jetbrains.rdserver.unattendedHost.connection.UnattendedModeManagerImpl
import com.jetbrains.rdserver.unattendedHost.status.UnattendedHostRecentTrackingHelper
import com.jetbrains.rdserver.welcome.WelcomeScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.apache.commons.cli.CommandLine
import org.apache.commons.cli.DefaultParser
import org.apache.commons.cli.Options
import org.apache.commons.cli.ParseException
import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.nio.file.Paths

/**
 * Non-headless starter; subclasses can change the default port, report a legacy command name and
 * react to a finished connection setup.
 */
open class UnattendedHostStarter : IdeStarter() {
  companion object {
    // Offsets for decrypt, selected by the low byte of an entry's first character
    private val decryptOffsets = intArrayOf(
      136, 148, 79, 181, 197, 225, 203, 111, 100, 28,
      48, 51, 34, 209, 68, 112, 212, 94, 149, 232,
      20, 90, 168, 142, 39, 106, 127, 1, 245, 224,
      219, 59, 229, 198, 123, 32, 0, 164, 230, 11,
      241, 171, 9, 218, 132, 204, 242, 175, 78, 131,
      26, 84, 254, 215, 231, 6, 160, 61, 192, 128,
      240, 88, 53, 157, 16, 151, 56, 180, 98, 124,
      55, 152, 119, 234, 227, 29, 10, 33, 31, 199,
      108, 144, 107, 129, 110, 23, 76, 195, 226, 3,
      63, 64, 237, 179, 47, 207, 120, 80, 95, 186,
      250, 89, 101, 248, 173, 54, 141, 139, 40, 104,
      178, 2, 187, 41, 35, 99, 194, 213, 45, 121,
      176, 103, 174, 71, 7, 210, 170, 190, 36, 196,
      235, 44, 158, 109, 5, 105, 140, 247, 126, 115,
      24, 133, 155, 92, 72, 4, 102, 193, 201, 25,
      188, 189, 162, 38, 214, 217, 159, 97, 117, 113,
      15, 70, 75, 172, 208, 249, 73, 177, 43, 22,
      138, 153, 137, 191, 161, 116, 150, 200, 12, 216,
      163, 166, 255, 65, 253, 37, 77, 114, 236, 239,
      202, 42, 154, 46, 52, 182, 57, 13, 14, 205,
      83, 165, 62, 17, 211, 167, 19, 243, 58, 228,
      93, 67, 87, 74, 143, 49, 252, 27, 183, 66,
      130, 96, 221, 122, 238, 50, 145, 206, 233, 146,
      184, 18, 125, 8, 222, 91, 135, 82, 220, 156,
      251, 86, 185, 85, 118, 21, 30, 134, 223, 246,
      147, 69, 244, 169, 81, 60)
    /**
     * Companion properties initialize in textual order, and cliPrefix and canonicalCommandName
     * call decrypt in their initializers, so this table, the offsets and the cache must stay
     * declared above them or decrypt would read null.
     */
    private val encryptedStrings: Array<String?> = unpackStringTable()
    /**
     * One cache slot per table entry; both arrays hold 62 elements, so a slot computed by decrypt
     * must fall below 62.
     */
    private val decryptedStrings = arrayOfNulls<String>(62)

    @JvmField
    val cliPrefix: String = decrypt(-142948152, 142950303, 80273081709057L.toInt())
    @JvmField
    val canonicalCommandName: String = decrypt(-142948151, 142941280, 80273081709057L.toInt())

    @JvmStatic
    protected val logger: Logger = Logger.getInstance(UnattendedHostStarter::class.java)

    /**
     * One shared option set; start passes it to UnattendedStarterUtil, and
     * processExternalCommandLine parses against it.
     */
    val cliOptions: Options = buildNoLobbyStarterCliOptions()

    /**
     * Null passes through unchanged; a relative path is resolved against the process working
     * directory, so "proj" becomes "<cwd>/proj", and an absolute path is returned as is.
     */
    private fun ensureAbsolutePath(path: String?): String? {
      if (path == null) {
        return null
      }

      val pathObject = Paths.get(path)
      return pathObject.toAbsolutePath().toString()
    }

    // Splits the two packed literals into length-prefixed entries and unmasks each of them
    private fun unpackStringTable(): Array<String?> {
      // Cycled by character index modulo 7, so the tenth character of an entry is XORed with
      // chunkKey xor masks[2].
      val masks = intArrayOf(121, 103, 61, 55, 84, 45, 110)
      val table = arrayOfNulls<String>(62)
      var count = 0
      var packed = ""
      var chunkKey = 74
      var chunkLength = 4
      var position = -1
      var lastLiteral = false
      while (true) {
        // Steps over the length character before each entry; for the first entry it moves from -1
        // to 0.
        position++
        val chars = packed.substring(position, position + chunkLength).toCharArray()
        var index = 0
        do {
          chars[index] = (chars[index].code xor (chunkKey xor masks[index % 7])).toChar()
          index++
        } while (index < chars.size)
        // Entries are stored in the order they are read, so an entry's slot is its position in the
        // two literals combined.
        table[count++] = String(chars).intern()
        position += chunkLength
        // The character right after an entry gives the next entry's length.
        if (position < packed.length) {
          chunkLength = packed[position].code
          continue
        }
        // The second literal is processed with its own key and first length; finishing it ends the
        // loop.
        if (lastLiteral) break
        packed = ""
        chunkKey = 11
        chunkLength = 43
        position = -1
        lastLiteral = true
      }
      return table
    }

    // Decrypts an entry of the string table once and caches the result
    private fun decrypt(index: Int, key: Int, seed: Int): String {
      // Folds the caller's index and seed with a fixed constant and keeps the low 16 bits, so the
      // same index only reaches the intended slot with the seed it was paired with.
      val slot = (index xor seed xor 0xfffffaf5.toInt()) and 0xffff
      // Each slot is decoded once; later calls return the interned cached string.
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The offset comes from the first encoded character, which is itself XORed in the loop
        // below.
        val offset = decryptOffsets[chars[0].code and 0xff]
        val mixed = key xor seed
        // Subtraction wraps modulo 256: a low byte of 10 with offset 136 gives 10 - 136 + 256 =
        // 130.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        // The odd-position key comes from bits 8 to 15 of key xor seed, minus the same offset.
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          // Even and odd positions use separate key streams.
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // Rotates the 8-bit key right by 3 and mixes in the just-decoded character, so each
            // character's key depends on the previous one of the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }

  /**
   * Null by default; a subclass that returns a name makes start log a warning around it.
   */
  protected open val legacyCommandName: String? get() = null
  final override val isHeadless: Boolean get() = false

  /**
   * Unattended setup runs before the base premain.
   */
  override fun premain(args: List<String>) {
    UnattendedStarterUtil.premain()
    super.premain(args)
  }

  override suspend fun start(args: List<String>) {
    // Each method has its own seed, and every decrypt call in it is paired with that seed.
    val seed = 120003367533611L.toInt()
    if (legacyCommandName != null) {
      logger.warn(decrypt(-1981254120 - 28473, 1981254120 + 14320, seed) + legacyCommandName +
                  decrypt(-1981254120 - 28476, -1981254120 - 18402, seed))
    }

    // Receives the default port, raw arguments and shared options before the base start runs.
    UnattendedStarterUtil.start(getDefaultPort(), args, cliOptions)
    super.start(args)
  }

  override suspend fun openProjectIfNeeded(args: List<String>,
                                           app: Application,
                                           coroutineScope: CoroutineScope,
                                           publisher: AppLifecycleListener) {
    // Wraps the frame-created notification in a telemetry span.
    span(decrypt(1936034970 + 18607, 1936034970 + 28729, 18234495086520L.toInt())) {
      publisher.appFrameCreated(args)
    }

    // Statistics are reported in a separate coroutine and not awaited.
    coroutineScope.launch {
      LifecycleUsageTriggerCollector.onIdeStart()
    }

    // Reuses the startup arguments as an external command line with no current directory.
    val result = processExternalCommandLine(args, null)

    // Both paths in processExternalCommandLine that return CliResult.OK go through the !! on
    // remoteDevDirectLink first, so the link is expected to be non-null when the exit code is 0.
    val tcpLink = UnattendedModeManagerImpl.getInstance().remoteDevDirectLink()
    if (result.exitCode == 0) {
      onConnectionInitialized(application.lifetime, tcpLink!!)
    }

    // The result message goes to both the log and standard output.
    result.message?.let {
      logger.info(it)
      println(it)
    }

    if (result.exitCode != 0) {
      // Deferred to the event queue; the arguments are force, exit confirmed and no restart.
      application.invokeLater {
        application.exit(true, true, false)
      }
    }
  }

  override fun canProcessExternalCommandLine(): Boolean = true

  /**
   * No-op by default and called only after a zero exit code.
   */
  protected open fun onConnectionInitialized(lifetime: Lifetime, tcpLink: String) {}

  /**
   * Used by start and whenever the 'p' option is absent.
   */
  open fun getDefaultPort(): PortSpec = RemoteControlDefaults.DEFAULT_PORT

  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult {
    val seed = 44103298089745L.toInt()

    // Prints the message to standard error between two decoded banner lines, logs the exception,
    // and returns exit code 3 with the error message and stack trace.
    fun reportStartupException(e: Throwable): CliResult {
      val reportSeed = 63798114179934L.toInt()
      val errorMessage = e.message
      val stackTrace = e.stackTraceToString()
      val message = decrypt(-669965921, 669973985, reportSeed) + errorMessage +
                    decrypt(-669965922, -669957061, reportSeed) + stackTrace
      System.err.println(decrypt(-669965923, -669958514, reportSeed))
      System.err.println(message)
      System.err.println(decrypt(-669965924, 669949866, reportSeed))
      logStartupException(e)
      return CliResult(3, message)
    }

    val parser = DefaultParser()
    val cliOptions = cliOptions
    // An unparsable command line returns help with an error instead of throwing.
    val line = try {
      parser.parse(cliOptions, args.toTypedArray())
    }
    catch (e: ParseException) {
      return printHelpAndExitWithError(decrypt(1721080170 - 8072, 1721080170 - 6555, seed), cliOptions)
    }
    if (line.hasOption(decrypt(1721080170 - 8071, 1721080170 - 26135, seed))) {
      return printHelpAndExitWithError(decrypt(1721080170 - 8062, -1721080170 - -27374, seed), cliOptions)
    }
    logger.info(decrypt(1721080170 - 8061, -1721080170 - -13215, seed))

    val im = UnattendedModeManagerImpl.getInstance()
    // A non-numeric 'p' value throws NumberFormatException out of this method, because it sits
    // outside every try.
    val portSpec = line.getOptionValue('p')?.let { FixedPort(it.toInt()) } ?: getDefaultPort()
    val localhost = line.getOptionValue('l')?.let { InetAddress.getByName(it) }
    // Collects warnings that prettyPrintLinks receives at the end.
    val errors = mutableListOf<String>()

    val sshLinkHost = getSshLinkHost(line)
    if (sshLinkHost.error != null) {
      errors += sshLinkHost.error
    }

    val sshLinkUser = getSshLinkUser(line)
    if (sshLinkUser.error != null) {
      errors += sshLinkUser.error
    }

    // When the option is absent, a warning is recorded and 22 is used.
    val port = if (line.getOptionValue(decrypt(1721080170 - 8060, -1721041137, seed))?.toInt() == null) {
      val warning = decrypt(1721080170 - 8059, 1721080170 - 21014, seed)
      logger.trace(warning)
      errors += warning
      22
    }
    else {
      line.getOptionValue(decrypt(1721080170 - 8066, 1721080170 - 10815, seed))?.toInt()!!
    }

    // The first positional argument is skipped; the second is the project path and the third the
    // lobby link, so ["cmd"] gives onlyConnection true and projectPath null.
    val onlyConnection = line.hasOption(decrypt(1721080170 - 8065, -1721080170 - -14951, seed)) || line.args.size <= 1
    // More than three positional arguments throw IllegalStateException, which is not converted to
    // a CliResult.
    check(line.args.size <= 3) { decrypt(1721080170 - 8064, -1721040921, seed) }
    val projectPath = ensureAbsolutePath(line.args.getOrNull(1))
    val lobbyServerLink = line.args.getOrNull(2)
    TelemetryManager.getTracer(RDCT).spanBuilder(decrypt(1721080170 - 8053, 1721080170 - 12557, seed)).use { span ->
      val connection = try {
        // Any failure to start the listener becomes exit code 3.
        im.initUnattendedMode(localhost, portSpec)
      }
      catch (e: Throwable) {
        return reportStartupException(e)
      }
      // The process id is printed to standard output as well as logged.
      val pid = ProcessHandle.current().pid()
      println(decrypt(1721080170 - 8058, -1721080170 - -15201, seed) + pid)
      logger.info(decrypt(1721080170 - 8057, 1721080170 - 26857, seed) + pid)
      logger.info(decrypt(1721080170 - 8056, 1721080170 - 32435, seed) + connection.address.second)
      logger.info(decrypt(1721080170 - 8055, 1721080170 - 8484, seed) + connection.joinToken)

      val directJoinLink = im.remoteDevDirectLink()!!
      logger.info(decrypt(1721080170 - 8046, 1721080170 - 15665, seed) + directJoinLink)

      // The IDE home path goes into the SSH link details as the shared tools folder.
      val jetBrainsToolsSharedFolder = PathManager.getHomePath()
      logger.info(decrypt(1721080170 - 8044, -1721080170 - -11136, seed) + jetBrainsToolsSharedFolder)
      if (projectPath != null) {
        logger.info(decrypt(1721080170 - 8043, -1721080170 - -20073, seed) + projectPath)
        val sshDetails = SshLinkConnectionDetails(jetBrainsToolsSharedFolder, projectPath, sshLinkHost.value, port, sshLinkUser.value)
        val sshTcpJoinLink = RemoteDevProtocolUtil.createHttpUrl(sshDetails.toParams())
        logger.info(decrypt(1721080170 - 8050, 1721080170 - 6678, seed) + sshTcpJoinLink)
        val sshWebJoinLink = RemoteDevProtocolUtil.createGatewayUrl(sshDetails.toParams())
        logger.info(decrypt(1721080170 - 8049, 1721080170 - 32452, seed) + sshWebJoinLink)
        // SSH links are built and shown only when a project path was given.
        WelcomeScreen.getWelcome().showSshLinks(sshTcpJoinLink, sshWebJoinLink)

        prettyPrintLinks(directJoinLink, sshTcpJoinLink, sshWebJoinLink, errors)
      }
      else {
        logger.info(decrypt(1721080170 - 8048, 1721043015, seed))
        prettyPrintLinks(directJoinLink, null, null, errors)
      }
    }

    // Any Throwable from here to the project opening becomes exit code 3.
    try {
      val arguments = ReflectiveCalls.packArguments(decrypt(1721080170 - 8047, 1721080170 - 25958, seed))
      // The target method is looked up by two numeric identifiers and called statically with the
      // decoded argument.
      val method = ReflectiveCalls.resolveMethod(-9082249865280375219L, 44103298089745L)
      val dialogFlagValue = try {
        method.invoke(null, *arguments) as String?
      }
      catch (e: InvocationTargetException) {
        // Unwrapped so that the real cause reaches reportStartupException.
        throw e.targetException
      }
      // A value that toBooleanWithNumerics reads as true shows a modal dialog; invokeAndWait
      // blocks until the dialog is dismissed.
      if (UnattendedModeManagerImpl.toBooleanWithNumerics(dialogFlagValue) == true) {
        application.invokeAndWait {
          val dialogSeed = 22007974565136L.toInt()
          MessagesService.getInstance().showMessageDialog(
            null,
            message = decrypt(-562159230 - -20058, 562159230 - 4740, dialogSeed),
            title = decrypt(-562159230 - -20061, -562159230 - -16288, dialogSeed),
            options = arrayOf(decrypt(-562159230 - -20059, 562159230 + 3890, dialogSeed)),
            icon = null,
            doNotAskOption = null)
        }
      }

      // avoid automatic project opening
      if (onlyConnection || projectPath == null) {
        // The welcome frame is postponed on the event thread, and the method succeeds without
        // opening a project.
        application.invokeLater {
          val luxWelcomeFrame = LuxHostService.getInstance()
          luxWelcomeFrame.postponeWelcomeFrameShowing()
        }
        return CliResult.OK
      }

      // Status renewal starts only when a project will be opened.
      UnattendedHostRecentTrackingHelper.startCommonStatusRenewal()

      val project = im.openProject(projectPath)

      // The lobby link may be null when only two positional arguments were given.
      project.putUserData(UnattendedModeManagerImpl.UNATTENDED_HOST_PROJECT_LINK_KEY, lobbyServerLink)
      logger.info(decrypt(1721080170 - 8102, 1721080170 - 9533, seed) + projectPath +
                  decrypt(1721080170 - 8101, -1721080170 - -15276, seed) + project.basePath)
    }
    catch (e: Throwable) {
      return reportStartupException(e)
    }
    return CliResult.OK
  }

  /**
   * An explicit option value is returned with no error. Otherwise the derived host is returned
   * together with a note that describes it. If derivation fails, error stays null and a decoded
   * default host is used.
   */
  private fun getSshLinkHost(cliResult: CommandLine): OptionWithError {
    val seed = 64448584259569L.toInt()
    var hostName: String? = cliResult.getOptionValue(decrypt(1694997240 - 11735, 1694997240 - 30515, seed))
    if (hostName != null) return OptionWithError(hostName)

    var error: String? = null
    try {
      hostName = getSshHostAddress()
      error = (decrypt(1694997240 - 11734, 1694997240 - 8225, seed) + hostName +
               decrypt(1694997240 - 11733, -1694958641, seed)).also {
        logger.trace(it)
      }
    }
    catch (e: IllegalStateException) {
      logger.warn(decrypt(1694997240 - 11724, 1694997240 - 23338, seed) + e.message)
    }
    catch (t: Throwable) {
      logger.error(decrypt(1694997240 - 11723, -1694997240 - -31725, seed), t)
    }

    return OptionWithError(hostName ?: decrypt(1694997240 - 11722, -1694997240 - -18025, seed), error)
  }

  /**
   * Same flow as getSshLinkHost: an explicit value, a derived user name with a note, or a decoded
   * default with no note.
   */
  private fun getSshLinkUser(cliResult: CommandLine): OptionWithError {
    val seed = 25788313462357L.toInt()
    var userName: String? = cliResult.getOptionValue(decrypt(-1329836220 - -19783, 1329836220 - 26151, seed))
    if (userName != null) return OptionWithError(userName)

    var error: String? = null
    try {
      userName = getUserName()
      error = (decrypt(-1329836220 - -19784, -1329836220 - -22386, seed) + userName +
               decrypt(-1329836220 - -19785, -1329836220 - -15357, seed)).also {
        logger.trace(it)
      }
    }
    catch (e: IllegalStateException) {
      logger.warn(decrypt(-1329836220 - -19786, -1329836220 - -20723, seed) + e.message)
    }
    catch (t: Throwable) {
      logger.error(decrypt(-1329836220 - -19787, -1329836220 - -24443, seed), t)
    }

    return OptionWithError(userName ?: decrypt(-1329836220 - -19788, -1329798905, seed), error)
  }

  /**
   * when takes the first matching branch, so ProcessCanceledException is tested before the broader
   * ControlFlowException. Both are logged without a stack trace, and any other throwable is logged
   * with one.
   */
  private fun logStartupException(t: Throwable) {
    val seed = 68600260214531L.toInt()
    when (t) {
      is ProcessCanceledException -> logger.error(decrypt(-1042530780 - 30813, 1042530780 + 24301, seed))
      is ControlFlowException -> logger.error(decrypt(-1042530780 - 30816, 1042569072, seed))
      else -> logger.error(decrypt(-1042530780 - 30815, 1042530780 + 31875, seed), t)
    }
  }
}
