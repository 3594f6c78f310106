package com.intellij.cwm.plugin.common

import com.intellij.openapi.util.registry.Registry

object CodeWithMeAvailabilityService {
  /** Collaborative sessions are available unless the registry key `cwm.disabled` turns them off. */
  fun isAvailable(): Boolean = !Registry.`is`("cwm.disabled")
}
