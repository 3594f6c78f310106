// Stands in for the host platform: constants of the remote-development protocol.
package com.jetbrains.rd.platform

object RdConstants {
  /** Characters that a user name shown to the other participants may not hold. */
  val notAllowedNameCharactersRegex = Regex("\\p{Cntrl}")
}
