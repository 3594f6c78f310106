/*
 * Decides whether the endpoints tab of Search Everywhere is offered for a project: never while
 * indexing runs, otherwise only when at least one endpoints provider is available.
 */
package com.intellij.pycharm.pro.customizationPythonid

import com.intellij.microservices.MicroservicesFeaturesAvailabilityProvider
import com.intellij.microservices.endpoints.EndpointsProvider
import com.intellij.openapi.project.DumbService
import com.intellij.openapi.project.Project

internal class PyCharmEndpointsAvailabilityProvider : MicroservicesFeaturesAvailabilityProvider {
  override fun searchEverywhereTabAvailableFor(project: Project): Boolean {
    // Providers are not queried in dumb mode, while indexes are still being built.
    if (DumbService.isDumb(project)) {
      return false
    }
    return EndpointsProvider.getAvailableProviders(project).any()
  }
}
