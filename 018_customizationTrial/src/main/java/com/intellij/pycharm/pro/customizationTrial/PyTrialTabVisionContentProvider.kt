/*
 * Maps each PyCharm trial page kind to a JSON file under "trial/", loaded through this class's
 * class loader; some kinds get no content.
 */
package com.intellij.pycharm.pro.customizationTrial

import com.intellij.platform.trialPromotion.idesWithFreeTier.TrialPageKind
import com.intellij.platform.trialPromotion.idesWithFreeTier.vision.ContentSource
import com.intellij.platform.trialPromotion.idesWithFreeTier.vision.ResourceContentSource
import com.intellij.platform.trialPromotion.idesWithFreeTier.vision.TrialTabVisionContentProvider

private class PyTrialTabVisionContentProvider : TrialTabVisionContentProvider.ResourceProvider {
  override val supportedPlatform: String
    get() = "PyCharm"

  override fun getResource(kind: TrialPageKind): ContentSource? = when(kind) {
    // Active and expiring-today trials show the same file.
    TrialPageKind.TRIAL_ACTIVE, TrialPageKind.TRIAL_EXPIRING_TODAY -> "vision-trial-ongoing.json"
    TrialPageKind.TRIAL_GRACE -> "vision-trial-ended.json"
    TrialPageKind.TRIAL_AVAILABLE -> "vision-trial-available.json"
    // These kinds yield null, so the safe call skips loading and no content source is returned.
    TrialPageKind.SUBSCRIPTION_GRACE,
    TrialPageKind.TRIAL_ERROR,
    TrialPageKind.TRIAL_REQUEST_IN_PROGRESS -> null
    TrialPageKind.FREE -> "vision-unlock.json"
  }?.let { getResource(it) }

  /**
   * Prefixes the name, so "vision-unlock.json" loads "trial/vision-unlock.json".
   */
  override fun getResource(name: String): ContentSource  = ResourceContentSource(javaClass.classLoader, "trial/$name")
}
