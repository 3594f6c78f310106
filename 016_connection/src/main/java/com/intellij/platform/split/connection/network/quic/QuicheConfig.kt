package com.intellij.platform.split.connection.network.quic

import com.intellij.platform.split.connection.network.quic.QuicheCommon.toNativeSize
import com.sun.jna.Pointer
import java.time.Duration

class QuicheConfig {
  val pointer: Pointer = Quiche.library.quiche_config_new(QUICHE_PROTOCOL_VERSION)

  fun setCommonSensibleOptions(idleTimeout: Duration) {
    with(Quiche.library) {
      quiche_config_set_max_idle_timeout(pointer, idleTimeout.toMillis())
      quiche_config_set_initial_max_data(pointer, 10_000_000)
      quiche_config_set_initial_max_stream_data_bidi_local(pointer, 1_000_000)
      quiche_config_set_initial_max_stream_data_bidi_remote(pointer, 1_000_000)
      quiche_config_set_initial_max_streams_bidi(pointer, 100)
    }
  }

  /** Sets the ALPN protocols, each in wire form: its length byte, then its bytes. */
  fun setSupportedProtocols(protocols: Array<String>) {
    val wire = protocols.flatMap { protocol ->
      val bytes = protocol.toByteArray(Charsets.US_ASCII)
      listOf(bytes.size.toByte()) + bytes.toList()
    }.toByteArray()
    QuicheCommon.assertQuicheError("quiche_config_set_application_protos",
                                   Quiche.library.quiche_config_set_application_protos(pointer, wire, wire.size.toNativeSize()).toLong())
  }

  private companion object {
    const val QUICHE_PROTOCOL_VERSION = 0x00000001
  }
}
