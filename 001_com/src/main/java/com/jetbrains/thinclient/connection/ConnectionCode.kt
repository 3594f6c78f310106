package com.jetbrains.thinclient.connection

/** Why a connection ended; the position is the frontend's exit code. */
enum class ConnectionCode {
  CONNECTED,
  INTERNAL_ERROR,
  INTERNAL_ERROR_MESSAGE,
  FAILED_TO_OPEN_COMMS,
  NO_RETRIES_LEFT,
  SESSION_NOT_FOUND,
  CONNECTION_DECLINED,
  FREE_SESSION_CONNECTION_DECLINED,
  FREE_SESSION_ENDED,
  GUEST_LIMIT_REACHED,
  KICKED_BY_HOST,
  SESSION_ENDED_BY_HOST,
  HOST_EXIT,
  OTHER_CONTROLLER_LAUNCHED,
  SWITCHED_TO_FIRST_CLIENT,
  SWITCHED_TO_SHADOW_CLIENT;

  fun toExitCode(): Int = ordinal

  companion object {
    fun of(exitCode: Int): ConnectionCode = entries.getOrElse(exitCode) { INTERNAL_ERROR }
  }
}
