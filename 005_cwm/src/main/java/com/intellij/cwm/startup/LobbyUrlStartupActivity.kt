/*
 * Runs once per loaded class, when a project opens and Code With Me is available. It reads three
 * string values through a method that ReflectiveAccess looks up, can configure the project's
 * LobbyUrlService with an integer and a gateway URL, and, when an output path is given, waits for
 * the lobby server configuration, obtains a lobby URL and writes it to that file. Log texts and
 * arguments come from a string table that the companion's init block fills and that decodeString
 * decodes lazily, one slot at a time. The shared AtomicBoolean blocks repeat runs, and the outer
 * catch logs any failure instead of letting it propagate.
 */
package com.intellij.cwm.startup

import com.intellij.cwm.impl.lobby.service.LobbyUrlService
import com.intellij.cwm.plugin.common.CodeWithMeAvailabilityService
import com.intellij.cwm.plugin.options.CodeWithMeSystemSettings
import com.intellij.cwm.plugin.options.LobbyServerConfiguration
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.refactoring.rename.inplace.InplaceRefactoring
import com.jetbrains.codeWithMe.model.ReflectiveAccess
import com.jetbrains.rd.platform.util.IdeaRdLoggerFactor
import com.jetbrains.rd.util.ILoggerFactory
import com.jetbrains.rd.util.Statics
import kotlinx.coroutines.flow.first
import java.lang.reflect.InvocationTargetException
import java.net.URL
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.io.path.exists
import kotlin.io.path.writeText
import kotlin.text.toIntOrNull

/**
 * On project startup, optionally configures the lobby service from startup properties
 * and writes the obtained lobby URL to the configured output file.
 */
class LobbyUrlStartupActivity : ProjectActivity {
  /**
   * State here is shared by every instance, so the tables, the decode cache and the run flag exist
   * once per loaded class.
   */
  companion object {
    // Key offsets, selected by the first character of an encrypted string
    private val keyOffsets = intArrayOf(
      151, 195, 188, 52, 134, 186, 227, 8, 164, 83,
      82, 170, 112, 121, 101, 117, 20, 90, 6, 40,
      0, 77, 157, 21, 212, 143, 127, 15, 185, 141,
      253, 205, 242, 13, 18, 39, 35, 187, 251, 137,
      224, 12, 68, 153, 217, 249, 69, 89, 85, 56,
      168, 200, 131, 252, 38, 120, 215, 162, 11, 190,
      241, 106, 135, 136, 71, 226, 26, 70, 34, 221,
      48, 183, 244, 54, 166, 233, 130, 133, 158, 50,
      181, 172, 29, 7, 236, 213, 196, 147, 144, 10,
      148, 3, 234, 210, 5, 243, 174, 173, 156, 62,
      104, 167, 60, 51, 140, 204, 24, 218, 209, 63,
      86, 57, 94, 150, 74, 193, 182, 53, 61, 1,
      19, 23, 109, 169, 237, 175, 219, 208, 161, 98,
      250, 87, 245, 107, 36, 146, 194, 184, 30, 180,
      59, 165, 47, 228, 14, 225, 78, 202, 66, 125,
      114, 199, 31, 73, 197, 152, 118, 123, 2, 75,
      4, 111, 91, 222, 248, 42, 46, 122, 220, 176,
      33, 240, 92, 55, 191, 163, 128, 25, 235, 84,
      138, 65, 81, 159, 255, 45, 203, 139, 177, 154,
      178, 149, 239, 17, 49, 132, 115, 171, 201, 145,
      155, 247, 211, 22, 103, 76, 206, 207, 119, 28,
      41, 105, 16, 110, 43, 126, 93, 160, 214, 229,
      64, 116, 97, 32, 67, 99, 129, 102, 254, 58,
      216, 231, 142, 189, 96, 95, 88, 113, 198, 9,
      100, 44, 37, 72, 238, 223, 179, 108, 79, 232,
      246, 192, 230, 80, 27, 124
    )

    /**
     * encryptedStrings is filled by init, and decodedStrings caches the output of decodeString
     * under the same slot index; both must hold at least as many slots as init writes.
     */
    private val encryptedStrings = arrayOfNulls<String>(38)
    private val decodedStrings = arrayOfNulls<String>(38)

    init {
      // Unpacks the encrypted string table from length-prefixed chunks, in two parts with different keys
      val masks = intArrayOf(77, 25, 22, 80, 45, 11, 118)
      // count is the next slot to fill, so strings land in slots in the order they appear in the
      // data.
      var count = 0
      var data = ""
      var dataLength = data.length
      // The first chunk length is given here; each later length is read from the character just
      // before its chunk.
      var chunkLength = 43
      var position = -1
      var chunkKey = 98
      var lastPart = false
      // position starts one before the chunk, so the increment skips the length character, or
      // reaches index 0 on the first pass.
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var i = 0
        do {
          // Each character is XORed with chunkKey xor masks[i % 7], so the mask cycles every seven
          // characters within a chunk.
          chars[i] = (chars[i].code xor (chunkKey xor masks[i % 7])).toChar()
          i++
        } while (i < chars.size)
        encryptedStrings[count++] = String(chars).intern()
        position += chunkLength
        // Any data left after the chunk means the character at position holds the next chunk
        // length.
        if (position < dataLength) {
          chunkLength = data[position].code
          continue
        }
        // When the first part runs out, the second part starts with its own initial length of 28
        // and key of 50; when the second part runs out, the loop ends.
        if (lastPart) {
          break
        }
        data = ""
        dataLength = data.length
        chunkLength = 28
        position = -1
        chunkKey = 50
        lastPart = true
      }
    }

    @JvmField
    val urlPropertyKey: String = decodeString(-1746964415, 1746982172, 134035592391979L.toInt())

    @JvmField
    val configFileName: String = decodeString(-1746964410, 1746991550, 134035592391979L.toInt())

    private val internalName: String = decodeString(-1746964409, 1746971073, 134035592391979L.toInt())

    private val logger = Logger.getInstance(LobbyUrlStartupActivity::class.java)

    /**
     * The flag is shared across projects, so only the first project that passes the availability
     * check does the work.
     */
    private val executed = AtomicBoolean(false)

    // Decrypts a table entry on first use and caches the result
    private fun decodeString(index: Int, seed: Int, key: Int): String {
      // The slot is index xor key xor 0x5d49, cut to 16 bits; it must fall within the 38 table
      // slots or the array access throws.
      val slot = (index xor key xor 0x5d49) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The low 8 bits of the stored string's first character pick the offset from keyOffsets.
        val offset = keyOffsets[chars[0].code and 0xff]
        val mixed = seed xor key
        // Even positions use the low byte of seed xor key, and odd positions use the second byte,
        // each minus the offset and wrapped into 0..255; for example, a byte of 10 with an offset
        // of 20 gives -10, which becomes 246.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // The key is rotated right by 3 within 8 bits and XORed with the character just
            // decoded, so each output depends on the earlier characters of the same parity; for
            // example, a key of 9 rotates to 33 before the XOR.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
  override suspend fun execute(project: Project) {
    // The Int truncation of sequence is the key for every decodeString call here, and the full
    // Long is also passed to lookupMethod.
    val sequence = 138473339035671L
    try {
      // Returning before the flag is set lets a later project still run if availability changes.
      if (!CodeWithMeAvailabilityService.isAvailable()) {
        return
      }

      if (executed.getAndSet(true)) {
        // Make it executed only once
        return
      }

      // Both setup steps happen only on the first pass that gets past the flag.
      Statics.of(ILoggerFactory::class).push(IdeaRdLoggerFactor)
      InplaceRefactoring.setShowBalloonInHeadlessMode(true)

      // The same looked-up method is invoked three times with different argument arrays;
      // unwrapping InvocationTargetException lets the outer catch log the real cause.
      val groupId = ReflectiveAccess.argumentsFor(decodeString(-701530786, -701549985, sequence.toInt()))

      // toIntOrNull turns a missing or non-numeric result into null, which skips the configure
      // step.
      val isHostInstance = (try {
        ReflectiveAccess.lookupMethod(2440458065458753690L, sequence).invoke(null, *groupId) as String?
      }
      catch (e: InvocationTargetException) {
        throw e.targetException
      })?.toIntOrNull()

      val gwUrl = ReflectiveAccess.argumentsFor(decodeString(-701530785, -701547612, sequence.toInt()))

      val pluginGatewayUrl: String? = try {
        ReflectiveAccess.lookupMethod(2440458065458753690L, sequence).invoke(null, *gwUrl) as String?
      }
      catch (e: InvocationTargetException) {
        throw e.targetException
      }

      val gwStorageFile = ReflectiveAccess.argumentsFor(decodeString(-701530788, -701549871, sequence.toInt()))

      val outputFilePath = try {
        ReflectiveAccess.lookupMethod(2440458065458753690L, sequence).invoke(null, *gwStorageFile) as String?
      }
      catch (e: InvocationTargetException) {
        throw e.targetException
      }

      // An absolute path gives the file a parent directory for createTempFile below.
      val gwStoragePath = outputFilePath?.let { Path.of(it).toAbsolutePath() }

      // The integer and the output path exclude each other; when both are present, check throws
      // IllegalStateException, which the outer catch logs.
      check(isHostInstance == null || gwStoragePath == null) { decodeString(-701530787, -701539383, sequence.toInt()) }

      if (isHostInstance != null) {
        logger.info(decodeString(-701530790, -701538872, sequence.toInt()) + isHostInstance + decodeString(-701530789, 701537154, sequence.toInt()) + pluginGatewayUrl)
        // A table string replaces a missing gateway URL.
        LobbyUrlService.getInstance(project).configure(pluginGatewayUrl ?: decodeString(-701530792, 701542146, sequence.toInt()), isHostInstance)
      }

      if (gwStoragePath == null) {
        return
      }

      // check output file availability
      logger.info(decodeString(-701530791, -701549126, sequence.toInt()) + gwStoragePath)
      // An existing file is moved to a temporary file in the same directory and then deleted, so
      // the write below starts from no file.
      if (gwStoragePath.exists()) {
        logger.info(gwStoragePath.toString() + decodeString(-701530794, 701538435, sequence.toInt()))
        val tmpFilePath = Files.createTempFile(gwStoragePath.parent, "", decodeString(-701530793, -701542554, sequence.toInt())).toAbsolutePath()
        Files.move(gwStoragePath, tmpFilePath, StandardCopyOption.REPLACE_EXISTING)
        logger.info(decodeString(-701530798, 701533334, sequence.toInt()) + gwStoragePath + decodeString(-701530797, -701555320, sequence.toInt()) + tmpFilePath)
        Files.delete(tmpFilePath)
        logger.info(decodeString(-701530800, 701558494, sequence.toInt()) + tmpFilePath)
      }

      val systemSettings = ApplicationManager.getApplication().service<CodeWithMeSystemSettings>()
      // first suspends until the flow emits a value other than Loading.
      val serverConfig = systemSettings.currentConfig.first { it != LobbyServerConfiguration.Loading }

      // Disabled and Enterprise raise IllegalStateException through error, which the outer catch
      // logs; only Public writes the file.
      when (serverConfig) {
        LobbyServerConfiguration.Disabled -> {
          error(decodeString(-701530804, -701537948, sequence.toInt()))
        }
        LobbyServerConfiguration.Loading -> {
          error(decodeString(-701530809, -701557624, sequence.toInt()))
        }
        is LobbyServerConfiguration.Public -> {
          // An editable URL equal to the default logs an error and stores a URL taken from the
          // table.
          if (serverConfig.url.isEditable) {
            val lobbyServerUrl = serverConfig.url.serverURL
            if (lobbyServerUrl == CodeWithMeSystemSettings.DEFAULT_LOBBY_URL) {
              logger.error(decodeString(-701530806, 701556260, sequence.toInt()))
              systemSettings.setLobbyUrlToPropertiesComponent(URL(decodeString(-701530810, -701548740, sequence.toInt())))
            }
          }

          logger.info(decodeString(-701530812, -701536271, sequence.toInt()) + serverConfig.url.serverURL)
          // blocking call
          val lobbyObtainedUrl = LobbyUrlService.getInstance(project).obtainUrl().toCompletableFuture().get(1, TimeUnit.MINUTES)
          logger.info(decodeString(-701530811, -701548472, sequence.toInt()) + lobbyObtainedUrl + decodeString(-701530814, 701549587, sequence.toInt()) + gwStoragePath)

          // writeText uses UTF-8 by default and creates the file or replaces its content.
          gwStoragePath.writeText(lobbyObtainedUrl.toString())
          logger.info(decodeString(-701530816, -701538021, sequence.toInt()) + lobbyObtainedUrl + decodeString(-701530815, 701561303, sequence.toInt()) + gwStoragePath)
        }
        is LobbyServerConfiguration.Enterprise -> {
          error(decodeString(-701530803, 701546222, sequence.toInt()))
        }
      }
    }
    catch (e: Throwable) {
      // The error is logged with its message and stack trace, and execute returns normally; the
      // flag stays set, so there is no retry.
      Logger.getInstance(javaClass).error(decodeString(-701530754, 701553181, sequence.toInt()) + e.message, e)
    }
  }
}
