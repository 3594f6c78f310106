package com.intellij.pycharm.pro.customization.cadence.impl

import com.intellij.openapi.util.registry.Registry
import com.intellij.pycharm.pro.customization.cadence.NotificationCampaign

/** Runs while the registry key is on; picks half of the accounts, by the token's hash. */
internal class NotificationCampaignImpl : NotificationCampaign {
  override val isActive: Boolean
    get() = Registry.`is`("cadence.native.ad.campaign.active", true)

  override fun shouldShowNotification(token: String): Boolean = Math.floorMod(token.hashCode(), 2) == 0
}
