package com.intellij.ml.inline.completion.impl.diagnostic.ui.server

import com.intellij.ml.inline.completion.impl.diagnostic.NativeServerEvent
import com.intellij.ml.inline.completion.impl.id.NativeServerId
import javax.swing.JLabel

class NativeServerDiagnostic(val nativeServerId: NativeServerId) {
  val title: String = "Server $nativeServerId"
  val processState = JLabel("Process: unknown")
  val grpcChannelState = JLabel("gRPC channel: unknown")
  val address = JLabel("Address: unknown")

  fun onMessage(event: NativeServerEvent) {
    event.processState?.let { processState.text = "Process: $it" }
    event.grpcChannelState?.let { grpcChannelState.text = "gRPC channel: $it" }
    event.address?.let { address.text = "Address: $it" }
  }
}
