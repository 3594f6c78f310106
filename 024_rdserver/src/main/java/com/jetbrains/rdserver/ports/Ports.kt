package com.jetbrains.rdserver.ports

/** The port that the backend listens at for clients. */
sealed interface PortSpec {
  val port: Int
}

data class FixedPort(override val port: Int) : PortSpec

typealias FixedPortSpec = FixedPort

object RemoteControlDefaults {
  val DEFAULT_PORT: PortSpec = FixedPort(5990)
}
