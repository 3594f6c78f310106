/*
 * Sealed SessionEvent subtype that requires each implementation to expose an Int port.
 */
package com.jetbrains.rdserver.session

sealed interface PortSessionEvent: SessionEvent {
    val port: Int
}
