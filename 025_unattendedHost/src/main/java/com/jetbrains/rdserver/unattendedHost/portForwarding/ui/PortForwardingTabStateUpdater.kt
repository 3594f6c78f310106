/*
 * Mirrors per-client port-forwarding events into the port-forwarding tab's shared
 * `PortForwardingTabState`. Each listener callback first drops ports that
 * `ForwardedPortUtil.isNonUserTcpPort` rejects, then looks up the matching UI row through
 * `findForwardedPortUiDataForPort`, which picks one of the state's three port lists by the port's
 * configuration kind. `portAdded` is the only callback that creates rows. The others remove rows
 * or change properties on an existing row, and either ignore or log ports that have no row. The
 * companion object turns numeric triples into the log message strings.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortListener
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.portForwarding.utils.ForwardedPortUtil
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardPortUiDataFactory
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedPortUiData
import javax.swing.Icon

/**
 * `state` is shared with the tab, and `lifetime` is handed to every row created in `portAdded`.
 */
class PortForwardingTabStateUpdater(
  private val lifetime: Lifetime,
  private val state: PortForwardingTabState
) : PerClientPortListener {
  companion object {
    // XOR keys applied per character position when the string table is decoded
    private val CHUNK_KEYS = intArrayOf(113, 12, 43, 107, 100, 68, 104)

    // Maps the first character of an encrypted string to its base key
    private val KEY_PERMUTATION = intArrayOf(
      213, 134, 201, 3, 238, 76, 233, 229, 105, 29,
      116, 137, 89, 104, 199, 48, 91, 41, 155, 135,
      95, 82, 150, 203, 126, 21, 98, 246, 51, 35,
      175, 191, 60, 136, 31, 86, 129, 59, 172, 101,
      34, 180, 42, 72, 245, 27, 0, 78, 232, 26,
      249, 252, 37, 102, 173, 125, 152, 200, 18, 202,
      188, 190, 221, 84, 164, 192, 75, 189, 97, 74,
      117, 167, 2, 141, 77, 183, 241, 216, 161, 196,
      106, 255, 70, 19, 251, 53, 112, 55, 96, 62,
      113, 45, 128, 36, 17, 8, 222, 65, 165, 56,
      224, 143, 220, 109, 130, 162, 149, 138, 69, 50,
      122, 163, 147, 20, 107, 177, 185, 207, 169, 168,
      52, 218, 5, 231, 15, 115, 237, 219, 131, 81,
      54, 40, 156, 208, 6, 248, 227, 235, 93, 186,
      79, 4, 215, 87, 108, 158, 103, 110, 1, 88,
      146, 244, 228, 99, 236, 211, 43, 214, 142, 197,
      38, 170, 90, 194, 120, 240, 174, 184, 144, 181,
      239, 73, 127, 225, 111, 212, 83, 195, 250, 118,
      243, 157, 61, 92, 119, 7, 58, 67, 28, 242,
      25, 30, 22, 151, 16, 198, 253, 182, 217, 254,
      32, 223, 178, 171, 154, 204, 114, 145, 209, 230,
      47, 44, 57, 71, 193, 94, 121, 176, 234, 80,
      206, 24, 39, 148, 153, 247, 226, 23, 187, 68,
      140, 139, 160, 205, 33, 124, 133, 14, 10, 123,
      132, 13, 12, 85, 63, 179, 66, 9, 166, 46,
      159, 49, 64, 100, 210, 11
    )

    // Strings are stored encrypted and decoded on first use
    private val stringTable: Array<String?> = decodeStringTable()
    /**
     * Has the same 13 slots as `stringTable`, indexed the same way, so each entry is decoded at
     * most once.
     */
    private val stringCache = arrayOfNulls<String>(13)

    private val logger: Logger = Logger.getInstance(Companion::class.java)

    /**
     * Entries are stored in decode order, and `count` runs on across both segments. Each character
     * is XORed with `seed xor CHUNK_KEYS[j % 7]`, where `j` restarts at 0 for every chunk. For
     * example, the ninth character (`j` = 8) uses `CHUNK_KEYS[1]`, which is 12.
     */
    private fun decodeStringTable(): Array<String?> {
      val table = arrayOfNulls<String>(13)
      var count = 0
      // Two segments, each with its own first chunk length and seed; later chunks are prefixed by their length
      for ((data, firstLength, seed) in listOf(Triple("", 8, 82), Triple("", 13, 17))) {
        var chunkLength = firstLength
        var position = 0
        while (true) {
          val chars = data.substring(position, position + chunkLength).toCharArray()
          for (j in chars.indices) {
            chars[j] = (chars[j].code xor (seed xor CHUNK_KEYS[j % 7])).toChar()
          }
          table[count++] = String(chars).intern()
          position += chunkLength
          if (position >= data.length) break
          // The character after a chunk is its length marker, not text. Its code gives the next
          // chunk's length, and the increment steps past it.
          chunkLength = data[position].code
          position++
        }
      }
      return table
    }

    /**
     * The table index is `indexKey xor seed xor` a fixed constant, masked to 16 bits. It must fall
     * in 0..12 to address `stringTable`. A cached result is returned before any work is done.
     */
    private fun decryptString(indexKey: Int, key: Int, seed: Int): String {
      val index = (indexKey xor seed xor 0xffff828a.toInt()) and 0xffff
      stringCache[index]?.let { return it }
      val chars = stringTable[index]!!.toCharArray()
      // Only the low byte of the entry's first character selects the base from the permutation
      // table, so that character, still encoded, steers the keys for the whole string.
      val base = KEY_PERMUTATION[chars[0].code and 0xff]
      val mixed = key xor seed
      // The even key comes from the low byte of `key xor seed` and the odd key from the next byte,
      // each minus the base and wrapped into 0..255. For example, a low byte of 10 with a base of
      // 30 gives -20 + 256 = 236.
      var evenKey = (mixed and 0xff) - base
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - base
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions run two separate key streams. After each character is XORed, its
      // key is rotated right by 3 within 8 bits and XORed with the decoded character. For example,
      // a key of 1 rotates to 32 before that XOR, so each character depends on all earlier ones of
      // the same parity.
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val result = String(chars).intern()
      stringCache[index] = result
      return result
    }
  }

  /**
   * Additions are ignored while `state.isSaving` is true. A port that already has a row is not
   * added a second time.
   */
  override fun portAdded(session: ClientAppSession, port: ForwardedPort) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return
    if (state.isSaving) return

    val existing = findForwardedPortUiDataForPort(port)
    if (existing != null) return

    val uiData = ForwardPortUiDataFactory.createUiDataFromForwardedPort(lifetime, port)
    state.addForwardedPort(uiData)
  }

  /**
   * Rows are removed only if the lookup finds one. Otherwise a message is logged and the state
   * stays as it is.
   */
  override fun portRemoved(session: ClientAppSession, port: ForwardedPort) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return

    val uiData = findForwardedPortUiDataForPort(port)
    if (uiData == null) {
      logger.info(decryptString(-794853846, -794857188, 794885286))
      return
    }

    state.removeForwardedPort(uiData)
  }

  override fun nameChanged(
    session: ClientAppSession,
    port: ForwardedPort,
    oldName: String?,
    newName: String?
  ) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return

    val uiData = findForwardedPortUiDataForPort(port) ?: return
    // A null name is stored as an empty string. If `nameProperty` is null, nothing changes.
    uiData.nameProperty?.set(newName ?: "")
  }

  override fun descriptionChanged(
    session: ClientAppSession,
    port: ForwardedPort,
    oldDescription: String?,
    newDescription: String?
  ) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return

    val uiData = findForwardedPortUiDataForPort(port) ?: return
    uiData.descriptionProperty?.set(newDescription ?: "")
  }

  override fun iconChanged(
    session: ClientAppSession,
    port: ForwardedPort,
    oldIcon: Icon?,
    newIcon: Icon?
  ) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return
    // A null icon leaves the current status icon in place rather than clearing it.
    if (newIcon == null) return

    val uiData = findForwardedPortUiDataForPort(port) ?: return
    uiData.statusProperty?.icon?.set(newIcon)
  }

  override fun tooltipChanged(
    session: ClientAppSession,
    port: ForwardedPort,
    oldTooltip: String?,
    newTooltip: String?
  ) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return

    val uiData = findForwardedPortUiDataForPort(port) ?: return
    uiData.tooltipProperty?.set(newTooltip ?: "")
  }

  /**
   * Marks the row read-only and overwrites its tooltip with the reason, or with an empty string
   * when the reason is null.
   */
  override fun becameReadOnly(session: ClientAppSession, port: ForwardedPort, reason: String?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return

    val uiData = findForwardedPortUiDataForPort(port)
    if (uiData == null) {
      logger.info(decryptString(-886336837, -886337802, 886313014))
      return
    }

    uiData.isReadOnlyProperty.set(true)
    uiData.tooltipProperty.set(reason ?: "")
  }

  override fun exposedUrlChanged(session: ClientAppSession, port: ForwardedPort, newUrl: String) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return

    val uiData = findForwardedPortUiDataForPort(port) ?: return
    // The exposed URL is written into the local-port column.
    uiData.localPortValueProperty?.set(newUrl)
  }

  override fun stateChanged(
    session: ClientAppSession,
    port: ForwardedPort,
    newState: ServerSocketPortState
  ) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return

    val uiData = findForwardedPortUiDataForPort(port)
    // If there is no row, the state change is dropped silently. Otherwise the row itself
    // recomputes everything that depends on the socket state.
    uiData?.updateStateDependentData(newState)
  }

  /**
   * The list is chosen with reverse-per-client checked first, then exposed, and direct otherwise.
   * The first row matches if its forwarded port has the same target number, or if its remote-port
   * text parses to that number. For example, a remote value of "8080" matches a port targeting
   * 8080. Every lookup is logged, including those that find no row.
   */
  private fun findForwardedPortUiDataForPort(port: ForwardedPort): ForwardedPortUiData? {
    val uiDataItems = if (port.configuration.isPerClientReversedForwardedPort()) {
      state.reverseForwardPorts
    }
    else if (port.configuration.isExposedPort()) {
      state.exposedPorts
    }
    else {
      state.directForwardPorts
    }

    val uiData = uiDataItems.find { it.forwardedPortProperty.value?.targetPortNumber?.equals(port.targetPortNumber) ?: false
                                    || (it.remotePortValueProperty.value.toIntOrNull() == port.targetPortNumber) }
    logger.info(decryptString(-2006244258, -2006243486, 2006230750) + uiData?.name + decryptString(-2006244257, 2006252246, 2006230750) + uiData?.forwardedPortProperty?.value)
    return uiData
  }
}
