// Stands in for the host platform: decides whether the endpoints features are offered in a project (registered per IDE).
package com.intellij.microservices

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project

interface MicroservicesFeaturesAvailabilityProvider {
  fun searchEverywhereTabAvailableFor(project: Project): Boolean

  companion object {
    val EP_NAME: ExtensionPointName<MicroservicesFeaturesAvailabilityProvider> =
      ExtensionPointName("com.intellij.microservices.featuresAvailabilityProvider")
  }
}
