// Stands in for the host platform: the registered providers of a project's endpoints, each available or not there.
package com.intellij.microservices.endpoints

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project

interface EndpointsProvider {
  fun isAvailable(project: Project): Boolean

  companion object {
    val EP_NAME: ExtensionPointName<EndpointsProvider> = ExtensionPointName("com.intellij.microservices.endpointsProvider")

    fun getAvailableProviders(project: Project): Sequence<EndpointsProvider> =
      EP_NAME.extensionList.asSequence().filter { it.isAvailable(project) }
  }
}
