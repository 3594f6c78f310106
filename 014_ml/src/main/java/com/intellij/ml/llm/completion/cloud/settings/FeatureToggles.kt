/*
 * Reads completion feature switches from the IDE Registry each time a property is accessed, so
 * nothing is cached. Some switches are combined with textCompletionEnabled or with a
 * nightly-or-unit-test check.
 */
package com.intellij.ml.llm.completion.cloud.settings

import com.intellij.ml.inline.completion.NightlySupport
import com.intellij.ml.inline.completion.impl.kit.MultilinePolicyType
import com.intellij.ml.llm.completion.impl.CloudCompletionAuthImpl
import com.intellij.openapi.util.registry.Registry
import com.intellij.util.text.nullize
import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
object FeatureToggles {
val textCompletionEnabled: Boolean
get() {
  // The lenient String.toBoolean() returns true only for "true" in any letter case. Any other
  // value reads as false.
  return Registry.get("completion.cloud.enableTextCompletion").asString().toBoolean()
}

val useGrazieForTextCompletionInText: Boolean
get() {
  return Registry.get("completion.cloud.useGrazieForTextCompletionInText").asString().toBoolean()
}

/**
 * Stays false while text completion is off, even if the file-specific key is set.
 */
val completionInTextFileEnabled: Boolean
get() = Registry.get("completion.cloud.enableCompletionInTextFile").asString().toBoolean() && textCompletionEnabled

val completionInChatEnabled: Boolean
get() {
  return Registry.get("completion.cloud.enableCompletionInAIChat").asString().toBoolean() && NightlySupport.isNightlyOrUnitTest()
}

val forcedCompletionModel: String?
get() {
  // nullize turns an empty value into null, which means no model is forced.
  return Registry.get("completion.cloud.forceModelSelection").asString().nullize()
}

val serverControlModelOverrideUsage: Boolean?
get() {
  // Only exactly "true" or "false" parse. Any other value gives null, meaning no override is set.
  return Registry.get("completion.cloud.use.server.control").asString().toBooleanStrictOrNull()
}

val forcedMultiLinePolicy: MultilinePolicyType?
get() {
  val entry = Registry.get("completion.cloud.forceMultiLinePolicy")
  // The selected option is tried first and the raw string second. The first value that exactly
  // matches an enum constant name, with case counted, wins. Otherwise the result is null.
  return listOfNotNull(
    entry.selectedOption?.nullize(),
    entry.asString().nullize()
  ).firstNotNullOfOrNull { value ->
    MultilinePolicyType.entries.firstOrNull { type -> type.name == value }
    }
  }

val isStaging: Boolean
get() = CloudCompletionAuthImpl.isStaging()

  val completeCommitMessages: Boolean
  get() {
    // Reads the key with an explicit default of false. It also needs text completion on and a
    // nightly or unit-test build.
    return Registry.`is`("completion.cloud.enableCompletionInCommitMessage", false) && textCompletionEnabled && NightlySupport.isNightlyOrUnitTest()
  }

  val completionInPropertiesFileEnabled: Boolean
  get() {
    return Registry.get("completion.cloud.enableCompletionInPropertiesFile").asString().toBoolean()
  }

}
