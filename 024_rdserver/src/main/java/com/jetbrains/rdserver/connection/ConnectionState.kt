package com.jetbrains.rdserver.connection

/** The host's answer to a client that asks to join. */
enum class ConnectionState { CAPTURED, PASSWORD_ACCEPTED, USER_DECLINED, GUEST_LIMIT_REACHED }
