/*
 * For any language id, connect declares one experiment setup whose eap block holds two groups,
 * commit message completion enabled and disabled.
 */
package com.intellij.ml.llm.vcs.completion

import com.intellij.ml.llm.completion.cloud.experiments.AIExperimentConnector
import com.intellij.ml.llm.completion.cloud.experiments.CommonExperiments
import com.intellij.ml.llm.completion.cloud.experiments.RawAIExperimentData
import com.intellij.ml.llm.completion.cloud.experiments.eap
import com.intellij.ml.llm.completion.cloud.experiments.experiments

class CommitMessageExperimentConnector : AIExperimentConnector {
    override fun connect(languageId: String): List<RawAIExperimentData> =
        experiments(languageId) {
            eap {
                // The experiments helper turns this block into the returned RawAIExperimentData
                // list, so connect adds no logic of its own.
                groups = listOf(
                    CommonExperiments.CommitMessageCompletionEnabled,
                    CommonExperiments.CommitMessageCompletionDisabled,
                )
            }
        }
}
