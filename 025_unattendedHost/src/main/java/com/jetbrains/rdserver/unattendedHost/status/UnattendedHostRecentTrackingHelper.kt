package com.jetbrains.rdserver.unattendedHost.status

import java.util.concurrent.atomic.AtomicLong

/** Tracks when the backend last renewed its status for the recent-projects list of clients. */
object UnattendedHostRecentTrackingHelper {
  private val renewedAt = AtomicLong()

  fun startCommonStatusRenewal() {
    renewedAt.set(System.currentTimeMillis())
  }
}
