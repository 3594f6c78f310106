package com.intellij.platform.split.connection

enum class ConnectionDeclineReason {
  UserDeclined,
  HostExit,
  OtherControllerLaunched,
  GuestLimitReached,
}
