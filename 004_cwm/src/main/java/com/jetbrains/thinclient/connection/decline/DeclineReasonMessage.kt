package com.jetbrains.thinclient.connection.decline

import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.platform.split.connection.ConnectionDeclineReason

/** The text that tells the guest why the host declined its connection. */
class DeclineReasonMessage(private val reason: ConnectionDeclineReason) {
  fun toMessage(): String = CodeWithMeCommonBundle.message(
    when (reason) {
      ConnectionDeclineReason.UserDeclined -> "decline.user.declined"
      ConnectionDeclineReason.HostExit -> "decline.host.exit"
      ConnectionDeclineReason.OtherControllerLaunched -> "decline.other.controller"
      ConnectionDeclineReason.GuestLimitReached -> "decline.guest.limit"
    }
  )
}
