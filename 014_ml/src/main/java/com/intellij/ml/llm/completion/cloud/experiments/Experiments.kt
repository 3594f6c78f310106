package com.intellij.ml.llm.completion.cloud.experiments

import com.intellij.openapi.application.ApplicationInfo
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.util.registry.Registry

class AIExperimentGroup(val id: String)

object CommonExperiments {
  val CommitMessageCompletionEnabled = AIExperimentGroup("commit.message.completion.enabled")
  val CommitMessageCompletionDisabled = AIExperimentGroup("commit.message.completion.disabled")
}

enum class ExperimentChannel { EAP, RELEASE }

class RawAIExperimentData(val languageId: String, val channel: ExperimentChannel, val groups: List<AIExperimentGroup>)

interface AIExperimentConnector {
  fun connect(languageId: String): List<RawAIExperimentData>

  companion object {
    val EP_NAME: ExtensionPointName<AIExperimentConnector> = ExtensionPointName("com.intellij.ml.llm.experimentConnector")
  }
}

class ExperimentGroupsBuilder {
  var groups: List<AIExperimentGroup> = emptyList()
}

class ExperimentsBuilder(val languageId: String) {
  val data = mutableListOf<RawAIExperimentData>()
}

fun experiments(languageId: String, init: ExperimentsBuilder.() -> Unit): List<RawAIExperimentData> =
  ExperimentsBuilder(languageId).apply(init).data

fun ExperimentsBuilder.eap(init: ExperimentGroupsBuilder.() -> Unit) {
  data += RawAIExperimentData(languageId, ExperimentChannel.EAP, ExperimentGroupsBuilder().apply(init).groups)
}

object AIExperiments {
  /**
   * The user's group among those the connectors offer for this language on this build's channel: the group the registry
   * names, else one picked by the user's bucket.
   */
  fun currentGroup(languageId: String): AIExperimentGroup? {
    val channel = if (ApplicationInfo.getInstance().isEAP) ExperimentChannel.EAP else ExperimentChannel.RELEASE
    val groups = AIExperimentConnector.EP_NAME.extensionList.flatMap { it.connect(languageId) }
      .filter { it.languageId == languageId && it.channel == channel }.flatMap { it.groups }
    if (groups.isEmpty()) return null
    val forced = Registry.get("completion.cloud.experiment.group").asString()
    return groups.firstOrNull { it.id == forced } ?: groups[Math.floorMod(System.getProperty("user.name").hashCode(), groups.size)]
  }
}
