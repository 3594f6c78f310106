// Stands in for the host platform: the kinds of the trial page of an IDE with a free tier.
package com.intellij.platform.trialPromotion.idesWithFreeTier

enum class TrialPageKind {
  TRIAL_AVAILABLE, TRIAL_REQUEST_IN_PROGRESS, TRIAL_ERROR, TRIAL_ACTIVE, TRIAL_EXPIRING_TODAY, TRIAL_GRACE, SUBSCRIPTION_GRACE, FREE
}
