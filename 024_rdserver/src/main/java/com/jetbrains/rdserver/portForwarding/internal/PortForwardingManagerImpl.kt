/*
 * Keeps the server's list of forwarded ports, adds ports to it and removes them. Creating a port
 * needs the enabled flag to be true and the event dispatch thread. A direct port is checked
 * against a copy of the list and added at once. A reverse port is checked first, then suspends
 * while the connected controller session is asked to confirm, and is added only if the answer is
 * yes. Removing a port flags it invalid and then takes it out of the list. Log and error texts
 * come from a packed table that is decoded and cached on first use.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.util.application
import com.intellij.util.concurrency.ThreadingAssertions
import com.intellij.util.concurrency.annotations.RequiresEdt
import com.jetbrains.codeWithMe.model.portForwardingModel
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortAlreadyForwardedException
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingManager
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.reactive.IViewableList
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpForwardingConfigurationImpl
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpReversedForwardingConfigurationImpl
import com.jetbrains.rdserver.unattendedHost.getControllerSessionOrNull

abstract class PortForwardingManagerImpl : LifetimedService(), PortForwardingManager {
  /**
   * Starts false, so every create call fails with IllegalArgumentException until something sets it
   * to true; isPortForwardingEnabled reads it.
   */
  val portForwardingEnabled = Property(false)

  /**
   * Private mutable backing list; outside code sees it only through the read-only viewable view
   * below.
   */
  private val mutableForwardedPortsList = ViewableList<ForwardedPortImpl>()

  internal val forwardedPorts: IViewableList<ForwardedPortImpl>
    get() = mutableForwardedPortsList

  @Deprecated("Please use tryCreatePort() method instead.")
  protected fun createPort(
      portNumber: Int,
      labels: Set<String>,
      configuration: PortConfiguration,
      presentation: PortPresentation,
  ): ForwardedPort {
    // Whatever the configuration, creation goes through the direct path, and a Success result is
    // unwrapped and returned.
    val result = createDirectPort(portNumber, configuration, presentation, labels)
    if (result is PortForwardingResult.Success) {
      return result.port
    }
    result as PortForwardingResult.Error
    // Any other error kind becomes an IllegalStateException carrying the result's message.
    if (result !is PortForwardingResult.PortAlreadyForwarded) {
      error(result.message)
    }
    // Per-client reversed configurations are looked up with the frontend filter, all others with
    // the backend filter, to find the port already holding this number.
    val ports =
        if (configuration.isPerClientReversedForwardedPort()) {
          ForwardedPortsFilter.filterFrontendForwardedPorts(forwardedPorts, portNumber)
        } else {
          ForwardedPortsFilter.filterBackendForwardedPorts(forwardedPorts, portNumber)
        }
    // single() throws if the filter finds no match or more than one, so this path assumes exactly
    // one existing port with this number.
    throw PortAlreadyForwardedException(result.message, ports.single())
  }

  protected fun createDirectPort(
      portNumber: Int,
      configuration: PortConfiguration,
      presentation: PortPresentation,
      labels: Set<String> = emptySet(),
  ): PortForwardingResult {
    // Mixed into each decodeString call below to pick the table slot and unmask the text.
    val seed = 116264124502561L.toInt()
    ThreadingAssertions.assertEventDispatchThread()

    assertPortForwardingEnabled()

    val port = ForwardedPortImpl.create(portNumber, labels, configuration, presentation)

    // Validation runs on a copy of the list; a non-null result is an error returned as is, and
    // nothing is added.
    ForwardedPortValidator.validatePort(forwardedPorts.toList(), port)?.let { return it }

    // The moniker is computed here, before the add, so a configuration kind it does not handle
    // throws and the port is never added.
    logger.info(
        decodeString(640213432, 640220352, seed) + portNumber +
            decodeString(640213431, 640211922, seed) + port.configuration.javaClass.simpleName +
            decodeString(640213430, 640188494, seed) + configuration.moniker +
            decodeString(640213429, -640202096, seed) + labels
    )
    // Adding to the viewable list notifies its subscribers of the new port.
    mutableForwardedPortsList.add(port)
    logger.info(decodeString(640213428, -640200222, seed) + portNumber)

    return PortForwardingResult.Success(port)
  }

  protected suspend fun createReversePort(
      portNumber: Int,
      configuration: PortConfiguration,
      presentation: PortPresentation,
      labels: Set<String> = emptySet(),
  ): PortForwardingResult {
    val seed = 140098725440255L.toInt()
    ThreadingAssertions.assertEventDispatchThread()

    assertPortForwardingEnabled()

    val port = ForwardedPortImpl.create(portNumber, labels, configuration, presentation)

    ForwardedPortValidator.validatePort(forwardedPorts.toList(), port)?.let { return it }

    // Validation happens before asking, so a port the validator rejects is never put to the users;
    // a refusal returns DeclinedByUsers and leaves the list unchanged.
    if (!isForwardingConfirmed(portNumber)) {
      return PortForwardingResult.DeclinedByUsers(portNumber)
    }

    mutableForwardedPortsList.add(port)
    logger.info(decodeString(-1187194516, -1187186547, seed) + portNumber)

    return PortForwardingResult.Success(port)
  }

  override val isPortForwardingEnabled: Boolean
    get() = portForwardingEnabled.value

  @RequiresEdt
  override fun removePort(port: ForwardedPort): Boolean {
    val seed = 116371312720276L.toInt()
    logger.info(decodeString(826149403, 826148922, seed) + port.targetPortNumber)

    // Removing a port that is unknown or already removed returns false and logs only at debug
    // level.
    if (!mutableForwardedPortsList.contains(port)) {
      logger.debug {
        decodeString(826149400, 826153548, seed) + port.targetPortNumber +
            decodeString(826149401, -826163640, seed)
      }
      return false
    }

    (port as ForwardedPortImpl).setValid(false)
    // The cast holds because the list only contains ForwardedPortImpl. The port is flagged invalid
    // before the removal reaches subscribers of the list.
    return mutableForwardedPortsList.remove(port)
  }

  /**
   * Returns a new list of the ports whose label set contains the label; an unknown label gives an
   * empty list.
   */
  @RequiresEdt
  override fun getPorts(label: String): List<ForwardedPort> =
      mutableForwardedPortsList.filter { label in it.labels }

  /**
   * Copy, so later changes to the manager's list do not show in the returned list.
   */
  @RequiresEdt
  override fun getPorts(): List<ForwardedPort> = mutableForwardedPortsList.toList()

  @RequiresEdt
  @Deprecated(
      "Please use getPorts() method instead or consider using methods from one of the dedicated interfaces: [GlobalPortForwardingManager] or [PerClientPortForwardingManager]."
  )
  /**
   * Only DIRECT ports whose target number equals hostPortNumber are returned.
   */
  override fun getPorts(hostPortNumber: Int): List<ForwardedPort> =
      ForwardedPortsFilter.filterForwardedPortsByTargetPortNumber(
          forwardedPorts,
          PortDirectionType.DIRECT,
          hostPortNumber,
      )

  /**
   * Uses require, so a disabled manager fails with IllegalArgumentException before any port object
   * is built.
   */
  private fun assertPortForwardingEnabled() {
    val seed = 123047768707908L.toInt()
    require(isPortForwardingEnabled) {
      decodeString(-1250631473, -1250635038, seed)
    }
  }

  //  region Present
  private val PortConfiguration.moniker: String
    get() {
      val seed = 61769725591665L.toInt()
      // Short text for the creation log: the exposed URL for URL exposure, the string form of the
      // type for TCP forwarding; any other configuration throws IllegalStateException.
      return when (this) {
        is PortConfiguration.UrlExposure -> exposedUrl
        is PortConfiguration.TcpForwarding -> type.toString()
        else -> error(decodeString(494072825, -494062898, seed) + this::class.java)
      }
    }

  private fun checkPort(forwardedPort: ForwardedPort, isPerClient: Boolean) {
    val seed = 86574597053035L.toInt()
    // region check port range
    check(forwardedPort.targetPortNumber in PortForwardingConfiguration.validPortsRange) {
      decodeString(-941282846, -941273478, seed) + forwardedPort.targetPortNumber +
          decodeString(-941282835, -941264253, seed)
    }
    // endregion
    val configuration = forwardedPort.configuration
    // Global ports are checked only when isPerClient is false, and per-client TCP or reversed TCP
    // only when it is true. Each checked branch rejects a target number that is already forwarded
    // on the backend. A global port with isPerClient true falls to the last branch, which throws
    // unless the configuration is an exposed port. Exposed ports pass with only the range check.
    when {
      configuration.isGlobalForwardedPort() && !isPerClient ->
          assertPortNotForwarded(forwardedPort.targetPortNumber)
      configuration is PerClientTcpForwardingConfigurationImpl && isPerClient -> {
        // The preferred number from the per-client attributes must also lie in the valid range,
        // apart from the target number checked above.
        assertPortNumber(configuration.attributes.preferredPortNumber)
        assertPortNotForwarded(forwardedPort.targetPortNumber)
      }
      configuration is PerClientTcpReversedForwardingConfigurationImpl && isPerClient -> {
        assertPortNumber(configuration.attributes.preferredPortNumber)
        assertPortNotForwarded(forwardedPort.targetPortNumber)
      }
      !configuration.isExposedPort() ->
          error(decodeString(-941282836, -941260948, seed) + configuration::class.java.name)
    }
  }

  private fun assertPortNumber(portNumber: Int) {
    val seed = 57929034620837L.toInt()
    check(portNumber in PortForwardingConfiguration.validPortsRange) {
      decodeString(1484287009, 1484286538, seed) + portNumber
    }
  }

  /**
   * Same range check as assertPortNumber, but its message also states the range.
   */
  private fun assertPortNumberInRange(portNumber: Int) {
    val seed = 25997778798418L.toInt()
    check(portNumber in PortForwardingConfiguration.validPortsRange) {
      decodeString(-341740329, 341765744, seed) + PortForwardingConfiguration.validPortsRange +
          decodeString(-341740336, 341764806, seed) + portNumber
    }
  }
  // endregion

  // region NonPublic
  private fun assertPortNotForwarded(portNumber: Int) {
    val seed = 75462391297748L.toInt()
    // Throws with the first clashing port when the backend filter finds any port on this number.
    ForwardedPortsFilter.filterBackendForwardedPorts(forwardedPorts, portNumber).let {
      if (it.isNotEmpty()) {
        throw PortAlreadyForwardedException(
            decodeString(184108375, -184091480, seed) + portNumber +
                decodeString(184108372, 184119830, seed),
            it.first(),
        )
      }
    }
  }

  //  endregion

  // region Frontend port forwarding UI
  private suspend fun isForwardingConfirmed(portNumber: Int): Boolean {
    val seed = 44143492295483L.toInt()
    // Without a controller session nobody can answer, so this throws IllegalStateException instead
    // of returning false.
    val session =
        checkNotNull(application.getControllerSessionOrNull()) {
          decodeString(181590202, 181588245, seed) + portNumber
        }
    // Suspends until the controller side answers the confirmation call for this port number.
    val result =
        session.protocol.portForwardingModel.askReverseForwardingConfirmation.startSuspending(
            portNumber
        )

    logger.info(
        decodeString(181590149, 181569983, seed) + portNumber +
            decodeString(181590148, -181599119, seed) + result
    )
    return result
  }

  // endregion

  companion object {
    @JvmStatic
    var marker: String? = null

    // Per-first-character key offsets used when decoding a table entry
    private val substitutionTable =
        intArrayOf(
            213, 90, 198, 36, 186, 78, 137, 206, 192, 228,
            208, 100, 37, 15, 43, 77, 130, 24, 231, 20,
            251, 210, 17, 218, 163, 9, 53, 181, 211, 99,
            219, 194, 141, 222, 176, 196, 52, 21, 207, 23,
            48, 121, 6, 204, 60, 156, 111, 54, 57, 91,
            3, 4, 5, 56, 171, 31, 97, 229, 197, 30,
            47, 55, 63, 179, 44, 187, 189, 225, 14, 124,
            209, 82, 226, 87, 1, 138, 86, 68, 88, 224,
            131, 173, 243, 10, 96, 104, 193, 32, 119, 58,
            11, 27, 232, 158, 234, 151, 94, 125, 174, 65,
            190, 191, 153, 161, 162, 227, 95, 69, 140, 0,
            74, 76, 205, 212, 241, 72, 216, 142, 250, 127,
            202, 123, 134, 38, 201, 35, 223, 13, 109, 254,
            132, 159, 40, 150, 50, 107, 2, 155, 61, 22,
            101, 247, 143, 157, 106, 8, 145, 237, 115, 46,
            16, 217, 220, 236, 92, 39, 244, 89, 182, 81,
            18, 110, 112, 19, 215, 133, 249, 33, 28, 246,
            45, 144, 64, 59, 199, 42, 80, 117, 66, 71,
            221, 253, 12, 41, 184, 238, 245, 180, 122, 166,
            154, 75, 178, 148, 183, 70, 136, 93, 242, 113,
            165, 129, 167, 240, 152, 83, 149, 172, 233, 105,
            128, 168, 114, 185, 108, 120, 169, 73, 255, 135,
            175, 84, 51, 195, 146, 147, 7, 160, 200, 252,
            118, 230, 29, 239, 188, 26, 116, 248, 139, 25,
            67, 126, 177, 85, 235, 203, 79, 34, 98, 49,
            102, 62, 214, 103, 170, 164,
        )

    /**
     * Filled once when the companion is initialised; decodeString indexes it by the slot it
     * computes.
     */
    private val encodedStrings: Array<String?> = unpackStrings()
    /**
     * Cache with the same 36 slots as encodedStrings; a filled slot is returned directly by later
     * calls.
     */
    private val decodedStrings = arrayOfNulls<String>(36)
    private val logger: Logger = Logger.getInstance(PortForwardingManagerImpl::class.java)

    // Splits the packed sources into length-prefixed chunks and unmasks each one
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(36)
      val masks = intArrayOf(119, 86, 70, 59, 71, 111, 98)
      var count = 0
      // Each source is cut into chunks: the first has the given length, and each later chunk's
      // length is read from the single character before it.
      for ((packed, firstLength, key) in listOf(Triple("", 6, 81), Triple("", 47, 67))) {
        var length = firstLength
        var offset = 0
        while (true) {
          val chars = packed.substring(offset, offset + length).toCharArray()
          for (j in chars.indices) {
            // Each character is XORed with the source key combined with one of seven masks, chosen
            // by the character's position in the chunk modulo 7.
            chars[j] = (chars[j].code xor (key xor masks[j % 7])).toChar()
          }
          strings[count++] = String(chars).intern()
          offset += length
          if (offset >= packed.length) break
          length = packed[offset].code
          offset++
        }
      }
      return strings
    }

    // Decodes the table entry selected by index and seed, caching the result
    private fun decodeString(index: Int, key: Int, seed: Int): String {
      // Only the low 16 bits pick the slot, and the result must be below 36 or the array access
      // throws.
      val slot = (index xor seed xor 0xffffb39e.toInt()) and 0xffff
      decodedStrings[slot]?.let { return it }
      val chars = encodedStrings[slot]!!.toCharArray()
      // The low byte of the first encoded character indexes the 256-entry table, giving the shift
      // taken off both starting keys.
      val shift = substitutionTable[chars[0].code and 0xff]
      val mixed = key xor seed
      // The subtraction can go negative, so it wraps into 0..255; for example, a low byte of 10
      // with a shift of 20 gives -10, then 246.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      // The second byte of key xor seed starts the key used at odd positions.
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // The key is rotated right by 3 within 8 bits and mixed with the character just
          // produced, so each output depends on every earlier one of the same parity; for example,
          // a key of 1 rotates to 32.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        } else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      // Stored so the next call that maps to this slot skips decoding.
      decodedStrings[slot] = decoded
      return decoded
    }
  }
}
