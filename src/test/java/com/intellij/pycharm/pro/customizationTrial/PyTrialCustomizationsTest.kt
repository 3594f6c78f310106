package com.intellij.pycharm.pro.customizationTrial

import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.updateSettings.impl.DefaultUpdateRequestParametersProvider
import com.intellij.platform.trialPromotion.idesWithFreeTier.TrialPageKind
import com.intellij.platform.trialPromotion.idesWithFreeTier.vision.ResourceContentSource
import com.intellij.platform.trialPromotion.idesWithFreeTier.vision.TrialTabVisionContentProvider
import com.intellij.util.Url
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Test

class PyTrialCustomizationsTest {
  @AfterEach
  fun tearDown() {
    System.clearProperty("idea.platform.prefix")
  }

  @Test
  fun `update requests say no licence and no metadata while the paid plugin is disabled, in this IDE only`() {
    val provider = ExtensionPointName<DefaultUpdateRequestParametersProvider>("com.intellij.updateRequestParametersProvider").extensionList.single()
    val url = Url("https://updates.example/check", mapOf("build" to "PY-252.1"))
    val ultimate = IdeaPluginDescriptor(PluginManagerCore.ULTIMATE_PLUGIN_ID, isEnabled = false)
    PluginManagerCore.addPlugin(ultimate)
    assertEquals("https://updates.example/check?build=PY-252.1", provider.amendUpdateRequest(url).toString())
    System.setProperty("idea.platform.prefix", "Python")
    assertEquals("https://updates.example/check?build=PY-252.1&license=NONE&metadata=NONE", provider.amendUpdateRequest(url).toString())
    ultimate.isEnabled = true
    assertEquals("https://updates.example/check?build=PY-252.1", provider.amendUpdateRequest(url).toString())
  }

  @Test
  fun `each trial page kind has its content`() {
    val provider = TrialTabVisionContentProvider.EP_NAME.extensionList.single()
    val paths = TrialPageKind.entries.associateWith { (provider.getResource(it) as ResourceContentSource?)?.path }
    assertEquals(mapOf(TrialPageKind.TRIAL_AVAILABLE to "trial/vision-trial-available.json",
                       TrialPageKind.TRIAL_REQUEST_IN_PROGRESS to null,
                       TrialPageKind.TRIAL_ERROR to null,
                       TrialPageKind.TRIAL_ACTIVE to "trial/vision-trial-ongoing.json",
                       TrialPageKind.TRIAL_EXPIRING_TODAY to "trial/vision-trial-ongoing.json",
                       TrialPageKind.TRIAL_GRACE to "trial/vision-trial-ended.json",
                       TrialPageKind.SUBSCRIPTION_GRACE to null,
                       TrialPageKind.FREE to "trial/vision-unlock.json"), paths)
    TrialPageKind.entries.forEach { kind -> provider.getResource(kind)?.let { assertNotNull(it.readText()) } }
  }
}
