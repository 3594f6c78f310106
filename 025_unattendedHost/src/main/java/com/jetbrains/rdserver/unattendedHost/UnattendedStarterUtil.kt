/*
 * Prepares and starts the unattended remote-development host mode. premain runs first: it reads a
 * value through a reflectively resolved method, decides whether to override the new-UI setting for
 * this session, records that decision in needsToStoreNewUiInStart and switches the manager into
 * unattended mode. start runs later: it applies initial configuration, persists the UI choice on
 * the EDT when premain set the flag, parses the command line for a port and listen address,
 * records restart arguments and initializes the mode inside a telemetry span. Every literal text
 * comes from decryptString, which decodes entries of a table that unpackStrings builds once.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.IconManager
import com.intellij.ui.NewUiValue
import com.intellij.util.Restarter
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.InvocationHelper
import com.jetbrains.rdserver.ports.FixedPortSpec
import com.jetbrains.rdserver.ports.PortSpec
import com.jetbrains.rdserver.unattendedHost.connection.UnattendedModeManagerImpl

import io.opentelemetry.api.trace.Span
import io.opentelemetry.api.trace.StatusCode

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.InetAddress
import java.util.concurrent.CancellationException

import kotlin.io.path.exists

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.apache.commons.cli.CommandLine
import org.apache.commons.cli.DefaultParser
import org.apache.commons.cli.Option
import org.apache.commons.cli.Options

object UnattendedStarterUtil {
    private val logger = Logger.getInstance(this::class.java)

    /**
     * Set only by premain and read by start, so premain must run first for start to persist the UI
     * choice.
     */
    private var needsToStoreNewUiInStart = false

    // per-position xor mask applied to every packed chunk
    private val chunkMask = intArrayOf(102, 51, 83, 35, 117, 40, 126)

    // start value of the running keys, chosen by the first character of an encrypted string
    private val seedTable = intArrayOf(
        124, 74, 208, 95, 1, 235, 232, 54, 188, 63,
        103, 142, 17, 210, 82, 53, 19, 44, 72, 43,
        97, 241, 155, 220, 20, 182, 26, 38, 50, 65,
        178, 249, 87, 157, 171, 147, 34, 179, 104, 200,
        134, 149, 13, 10, 109, 37, 234, 15, 183, 166,
        67, 11, 108, 227, 237, 160, 173, 221, 204, 242,
        106, 113, 202, 96, 187, 145, 189, 45, 205, 133,
        180, 177, 30, 236, 123, 247, 107, 197, 248, 73,
        216, 55, 77, 148, 56, 21, 57, 225, 243, 49,
        238, 90, 115, 181, 92, 99, 76, 174, 168, 4,
        71, 193, 3, 111, 172, 251, 144, 84, 240, 163,
        184, 246, 226, 194, 79, 81, 8, 93, 31, 62,
        137, 170, 196, 207, 121, 78, 112, 128, 215, 25,
        218, 39, 167, 33, 100, 253, 32, 252, 143, 68,
        110, 14, 224, 59, 199, 135, 245, 139, 229, 102,
        152, 36, 91, 42, 46, 117, 29, 40, 66, 16,
        120, 94, 151, 64, 161, 131, 213, 7, 136, 105,
        209, 176, 162, 24, 12, 201, 18, 195, 169, 6,
        122, 203, 51, 223, 198, 132, 233, 2, 153, 190,
        41, 85, 89, 61, 230, 28, 141, 22, 138, 98,
        69, 27, 150, 129, 5, 80, 212, 185, 206, 165,
        60, 86, 83, 159, 156, 47, 130, 175, 126, 154,
        239, 58, 250, 0, 255, 158, 119, 146, 244, 75,
        140, 70, 9, 125, 48, 114, 217, 211, 116, 35,
        228, 192, 52, 222, 164, 23, 118, 254, 88, 191,
        101, 214, 186, 127, 219, 231
    )

    /**
     * Built during object initialization from chunkMask, so this declaration must stay below
     * chunkMask; moved above it, unpackStrings would read a still-null array.
     */
    private val encryptedStrings: Array<String?> = unpackStrings()

    /**
     * Lazily filled cache of decoded texts, indexed like encryptedStrings; an entry stays null
     * until decryptString first asks for it.
     */
    private val decryptedStrings = arrayOfNulls<String>(32)

    internal fun premain() {
        val seed = 40321388478443L
        val arguments = InvocationHelper.packArguments(decryptString(-235494942, 235499549, seed.toInt()))
        val method: Method = InvocationHelper.resolveMethod(9011510914930461367L, seed)
        val propertyValue = try {
            // A null result is passed on to toBooleanWithNumerics, which decides whether it counts
            // as a value at all.
            method.invoke(null, *arguments) as String?
        } catch (e: InvocationTargetException) {
            // Unwraps the reflection wrapper so callers see the invoked method's own exception.
            throw e.targetException
        }
        var newUiValue = UnattendedModeManagerImpl.toBooleanWithNumerics(propertyValue)

        if (newUiValue != null) {
            logger.info(decryptString(-235494941, -235477438, seed.toInt()) + newUiValue +
                        decryptString(-235494944, -235470942, seed.toInt()))
        }
        else if (!PathManager.getConfigDir().resolve(decryptString(-235494943, 235487705, seed.toInt())).exists()) {
            logger.info(decryptString(-235494937, -235489649, seed.toInt()))
            newUiValue = true
        }

        // The override is applied, and start is told to persist it, only when the wanted value
        // differs from what the IDE currently uses.
        if (newUiValue != null && newUiValue != ExperimentalUI.isNewUI()) {
            NewUiValue.overrideNewUiForOneRemDevSession(newUiValue)
            needsToStoreNewUiInStart = true
        }

        UnattendedModeManagerImpl.getInstance().setUnattendedMode(true)
    }

    private fun setupInitialConfiguration() {
        val seed = 10926049512668L
        logger.info(decryptString(347280083, 347288307, seed.toInt()))

        // The first reflective call is optional, while the two after it always run; all three
        // resolve the same method identifier with different argument pairs.
        if (UnattendedModeManagerImpl.shouldTrustAllProjects) {
            val arguments = InvocationHelper.packArguments(decryptString(347280082, 347285647, seed.toInt()),
                                                           decryptString(347280093, -347304626, seed.toInt()))
            val method: Method = InvocationHelper.resolveMethod(-3918934493443124853L, seed)
            try {
                method.invoke(null, *arguments)
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
        }

        val arguments = InvocationHelper.packArguments(decryptString(347280092, -347281051, seed.toInt()),
                                                       decryptString(347280095, 347278736, seed.toInt()))
        val method: Method = InvocationHelper.resolveMethod(-3918934493443124853L, seed)
        try {
            method.invoke(null, *arguments)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }

        val otherArguments = InvocationHelper.packArguments(decryptString(347280094, -347281348, seed.toInt()),
                                                            decryptString(347280089, -347287715, seed.toInt()))
        val otherMethod: Method = InvocationHelper.resolveMethod(-3918934493443124853L, seed)
        try {
            otherMethod.invoke(null, *otherArguments)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }

    internal fun stripRemoteDevArguments(args: List<String>): Array<String> {
        val cli = DefaultParser()

        val options = buildCommonRemoteModeCliOptions()
        // With stopAtNonOption true, known options are consumed from the front, and everything
        // from the first unrecognized token onward is returned unchanged in parsed.args.
        val parsed = cli.parse(options, args.toTypedArray(), true)
        return parsed.args
    }

    internal suspend fun start(defaultPort: PortSpec, args: List<String>, overrideOptionSet: Options? = null) {
        val seed = 130350059665228L
        if (application.isHeadlessEnvironment) {
            IconManager.activate(null)
        }

        setupInitialConfiguration()
        CustomInstallPathHelper.checkPath()
        if (needsToStoreNewUiInStart) {
            // Runs on the EDT under any modality so the style reload is not blocked by an open
            // modal dialog.
            withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
                storeUiTypeInStoragesAndReloadStyle(isNewUi = ExperimentalUI.isNewUI(), headless = true, restartIfNeeded = false)
            }
        }

        val cli = DefaultParser()
        val options = overrideOptionSet ?: buildCommonRemoteModeCliOptions()
        val cliSource = overrideOptionSet == null
        // Unknown tokens are tolerated only with the default option set; with an override set,
        // strict parsing makes an unrecognized option throw.
        val parsed: CommandLine = cli.parse(options, args.toTypedArray(), cliSource)
        // A value that is not a number makes parseInt throw NumberFormatException; without the
        // option, defaultPort is used.
        val portSpec = parsed.getOptionValue('p')?.let { FixedPortSpec(Integer.parseInt(it)) } ?: defaultPort
        // getByName may resolve a host name and throws UnknownHostException if it cannot; without
        // the option, the address stays null.
        val listenAtAddress = parsed.getOptionValue('l')?.let { InetAddress.getByName(it) }

        // these args are used to restart the process with the same parameters
        val mainAppArgs = mutableListOf(decryptString(-2097190571, 2097189265, seed.toInt()))

        // Options are appended as name-value pairs after the first element, for example a port
        // value of 5990 adds two entries: the option name and then the text 5990.
        parsed.getOptionValue('l')?.let {
            mainAppArgs.addAll(listOf(decryptString(-2097190572, 2097199718, seed.toInt()), it))
        }
        parsed.getOptionValue('p')?.let {
            mainAppArgs.addAll(listOf(decryptString(-2097190569, -2097186503, seed.toInt()), it))
        }

        Restarter.setMainAppArgs(mainAppArgs)
        val tracer = TelemetryManager.getTracer(RDCT)
        val configSpan: Span = tracer.spanBuilder(decryptString(-2097190570, 2097186090, seed.toInt())).startSpan()
        try {
            // Making the span current parents any spans created during initialization under this
            // one.
            configSpan.makeCurrent().use { ignored ->
                UnattendedModeManagerImpl.getInstance().initUnattendedMode(listenAtAddress, portSpec)
                // The non-null assertion throws NullPointerException if initialization produced no
                // link, which is then reported through the error branch below.
                val directLink = UnattendedModeManagerImpl.getInstance().remoteDevDirectLink()!!
                println(decryptString(-2097190573, -2097210952, seed.toInt()) + directLink)
                logger.info(decryptString(-2097190574, 2097196150, seed.toInt()) + directLink)
            }
        } catch (e : CancellationException) {
            // Cancellation is rethrown without marking the span as failed, so cancelled starts are
            // not recorded as errors.
            throw e
        } catch (e : Throwable) {
            configSpan.setStatus(StatusCode.ERROR)
            throw e
        } finally {
            // Ends the span on success, cancellation and failure alike.
            configSpan.end()
        }
    }

    internal fun buildCommonRemoteModeCliOptions(): Options {
        val seed = 109646837230156L
        return Options().apply {
            // Both options have an empty short name and exactly one argument, so they can only be
            // given in long form.
            addOption(Option.builder("").longOpt(decryptString(-617122724, 617120479, seed.toInt()))
                .desc(decryptString(-617122721, -617149677, seed.toInt()))
                .hasArg().argName(decryptString(-617122722, -617146547, seed.toInt())).build())
            addOption(Option.builder("").longOpt(decryptString(-617122727, 617143980, seed.toInt()))
                .desc(decryptString(-617122728, 617129130, seed.toInt()))
                .hasArg().argName(decryptString(-617122725, -617142743, seed.toInt())).build())
        }
    }

    // builds the encrypted string table from two packed blocks of length-prefixed chunks
    private fun unpackStrings(): Array<String?> {
        val table = arrayOfNulls<String>(32)
        var count = 0
        // Each chunk is its length's worth of characters, followed by one character whose code is
        // the next chunk's length; the loop's position++ steps over that length character.
        fun unpack(data: String, firstLength: Int, blockKey: Int) {
            var position = -1
            var length = firstLength
            while (true) {
                position++
                val chars = data.substring(position, position + length).toCharArray()
                for (j in chars.indices) {
                    // Character j is XORed with blockKey and the mask entry at j modulo 7, so the
                    // character at index 9 of a chunk uses chunkMask[2].
                    chars[j] = (chars[j].code xor (blockKey xor chunkMask[j % 7])).toChar()
                }
                table[count++] = String(chars).intern()
                position += length
                // Stops once the read position reaches the end of the block, so the final chunk
                // carries no trailing length character.
                if (position >= data.length) break
                length = data[position].code
            }
        }
        unpack("", 25, 70)
        unpack("", 4, 67)
        return table
    }

    // decrypts a table entry once and caches the result
    private fun decryptString(selector: Int, salt: Int, key: Int): String {
        // Only the low 16 bits of the combined value select the table slot, so selector and key
        // must pair up to a valid index.
        val index = (selector xor key xor 0xffffde09.toInt()) and 0xffff
        if (decryptedStrings[index] == null) {
            val chars = encryptedStrings[index]!!.toCharArray()
            // The first encoded character picks the starting offset from seedTable, which is
            // subtracted from both running keys.
            val start = seedTable[chars[0].code and 0xff]
            val mixed = salt xor key
            var evenKey = (mixed and 0xff) - start
            // Wraps the difference back into 0..255, for example a low byte of 10 with a start of
            // 30 gives -20 + 256 = 236.
            if (evenKey < 0) {
                evenKey += 256
            }
            // The odd-position key comes from the second byte of salt XOR key, the even one from
            // the first.
            var oddKey = ((mixed and 0xffff) ushr 8) - start
            if (oddKey < 0) {
                oddKey += 256
            }
            for (j in chars.indices) {
                if (j % 2 == 0) {
                    chars[j] = (chars[j].code xor evenKey).toChar()
                    // Rotates the 8-bit key right by three and mixes in the just-decoded
                    // character, so each key depends on all earlier output at its parity; for
                    // example key 1 rotates to 32 before the XOR.
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                }
                else {
                    chars[j] = (chars[j].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                }
            }
            // Interning and caching mean each slot is decoded once and later calls return the same
            // instance.
            decryptedStrings[index] = String(chars).intern()
        }
        return decryptedStrings[index]!!
    }
}
