// Stands in for the host platform: finds a project's environment among the registered providers, else the local machine.
package com.intellij.platform.eel.provider

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project
import com.intellij.platform.eel.EelDescriptor

interface EelProvider {
  /** The environment of [project], or null where this provider does not serve it. */
  fun getEelDescriptor(project: Project): EelDescriptor?

  companion object {
    @JvmField
    val EP_NAME: ExtensionPointName<EelProvider> = ExtensionPointName("com.intellij.eelProvider")
  }
}

object LocalEelDescriptor : EelDescriptor

object EelProviderUtil {
  @JvmStatic
  fun getEelDescriptor(project: Project): EelDescriptor =
    EelProvider.EP_NAME.extensionList.firstNotNullOfOrNull { it.getEelDescriptor(project) } ?: LocalEelDescriptor
}
