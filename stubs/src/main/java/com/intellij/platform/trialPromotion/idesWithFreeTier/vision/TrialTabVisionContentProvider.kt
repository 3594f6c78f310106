// Stands in for the host platform: the content of the trial page, from resources of the IDE's provider.
package com.intellij.platform.trialPromotion.idesWithFreeTier.vision

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.platform.trialPromotion.idesWithFreeTier.TrialPageKind

interface ContentSource {
  fun readText(): String?
}

class ResourceContentSource(private val classLoader: ClassLoader, val path: String) : ContentSource {
  override fun readText(): String? = classLoader.getResourceAsStream(path)?.use { it.readBytes().decodeToString() }
}

interface TrialTabVisionContentProvider {
  interface ResourceProvider {
    val supportedPlatform: String

    fun getResource(kind: TrialPageKind): ContentSource?

    fun getResource(name: String): ContentSource
  }

  companion object {
    val EP_NAME: ExtensionPointName<ResourceProvider> = ExtensionPointName("com.intellij.trialTabVisionContentProvider")
  }
}
