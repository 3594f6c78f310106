package com.intellij.pycharm.pro.customization.cadence

/** Whether the advertising campaign runs, and whether it picks the account with the given token. */
interface NotificationCampaign {
  val isActive: Boolean

  fun shouldShowNotification(token: String): Boolean
}
