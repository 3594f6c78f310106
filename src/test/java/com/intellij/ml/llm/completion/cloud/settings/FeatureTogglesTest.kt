package com.intellij.ml.llm.completion.cloud.settings

import com.intellij.ml.inline.completion.impl.kit.MultilinePolicyType
import com.intellij.openapi.util.registry.Registry
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class FeatureTogglesTest {
  private val keys = listOf("enableTextCompletion", "enableCompletionInTextFile", "forceModelSelection", "use.server.control",
                            "forceMultiLinePolicy").map { "completion.cloud.$it" }

  @AfterEach
  fun reset() = keys.forEach { Registry.get(it).setValue(""); Registry.get(it).selectedOption = null }

  @Test
  fun `the toggles read the registry each time`() {
    assertFalse(FeatureToggles.textCompletionEnabled)
    Registry.get("completion.cloud.enableCompletionInTextFile").setValue("true")
    assertFalse(FeatureToggles.completionInTextFileEnabled)
    Registry.get("completion.cloud.enableTextCompletion").setValue("TRUE")
    assertTrue(FeatureToggles.completionInTextFileEnabled)

    assertNull(FeatureToggles.forcedCompletionModel)
    Registry.get("completion.cloud.forceModelSelection").setValue("model-b")
    assertEquals("model-b", FeatureToggles.forcedCompletionModel)

    Registry.get("completion.cloud.use.server.control").setValue("yes")
    assertNull(FeatureToggles.serverControlModelOverrideUsage)
    Registry.get("completion.cloud.use.server.control").setValue("false")
    assertEquals(false, FeatureToggles.serverControlModelOverrideUsage)
  }

  @Test
  fun `a forced multiline policy is the selected option, else the value, when it names a policy exactly`() {
    val entry = Registry.get("completion.cloud.forceMultiLinePolicy")
    entry.setValue("SINGLE_LINE")
    assertEquals(MultilinePolicyType.SINGLE_LINE, FeatureToggles.forcedMultiLinePolicy)
    entry.selectedOption = "MULTI_LINE"
    assertEquals(MultilinePolicyType.MULTI_LINE, FeatureToggles.forcedMultiLinePolicy)
    entry.selectedOption = "multi_line"
    assertEquals(MultilinePolicyType.SINGLE_LINE, FeatureToggles.forcedMultiLinePolicy)
    entry.setValue("single")
    assertNull(FeatureToggles.forcedMultiLinePolicy)
  }
}
