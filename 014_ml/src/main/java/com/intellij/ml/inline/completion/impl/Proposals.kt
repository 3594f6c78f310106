package com.intellij.ml.inline.completion.impl

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import kotlinx.coroutines.flow.Flow

class MLCompletionProposalsDetails(private val values: Map<Key<*>, Any> = emptyMap()) {
  class Key<T>(val name: String)

  @Suppress("UNCHECKED_CAST")
  operator fun <T> get(key: Key<T>): T? = values[key] as T?

  fun <T : Any> with(key: Key<T>, value: T): MLCompletionProposalsDetails = MLCompletionProposalsDetails(values + (key to value))

  companion object {
    val MATCHED_SYMBOLS_INDICES: Key<Set<Int>> = Key("matched_symbols_indices")
    val APPLIED_TRANSFORMERS: Key<List<String>> = Key("applied_transformers")
  }
}

data class RawMLCompletionProposal(val suggestion: String, val details: MLCompletionProposalsDetails = MLCompletionProposalsDetails()) {
  fun withSuggestion(suggestion: String): RawMLCompletionProposal = copy(suggestion = suggestion)

  fun withSuggestion(transform: (String) -> String): RawMLCompletionProposal = withSuggestion(transform(suggestion))
}

data class AnalyzedMLCompletionProposal(val suggestion: String)

data class MLCompletionParameters(val editor: Editor, val offset: Int)

open class MLCompletionRequest(val project: Project, val parameters: MLCompletionParameters) {
  data class Snapshot(val project: Project, val offset: Int, val text: String)

  fun snapshot(): Snapshot = Snapshot(project, parameters.offset, parameters.editor.document.text)
}

class StreamingProposal(val data: Flow<Data>) {
  data class Data(val text: String)
}
