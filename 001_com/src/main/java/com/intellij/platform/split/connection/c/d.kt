package com.intellij.platform.split.connection.c

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.d.A
import com.intellij.platform.split.connection.d.a
import com.intellij.platform.split.connection.d.b
import com.intellij.platform.split.connection.d.d.c.B
import com.intellij.platform.split.connection.d.s
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property

/** A client's connection to a backend: its name, the client's id and the state of the channel it runs over. */
class d(val name: String, private val clientId: ClientId) {
  private val state = Property<a>(s)

  fun d(): String = name

  fun c(): ClientId = clientId

  fun e(): IPropertyView<a> = state

  /** Runs over [channel] from now on: connected until the channel closes. */
  fun d(channel: B) {
    state.value = A
    channel.onClose { state.value = b("${channel.name} closed") }
  }

  /** The backend refused the connection. */
  class g(message: String) : Exception(message)
}
