package com.intellij.platform.split.connection.d

/** What the backend answers a wire that asks to connect. */
enum class G { ACCEPTED, DECLINED, USER_DECLINED, GUEST_LIMIT_REACHED, PASSWORD_REQUIRED }
