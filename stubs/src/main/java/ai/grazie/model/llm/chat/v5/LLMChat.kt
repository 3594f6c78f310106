// Stands in for the host platform: the language-model chat types of the AI platform client.
package ai.grazie.model.llm.chat.v5

class LLMChat {
  companion object
}

sealed interface LLMStreamResponse {
  class Delta(val delta: String) : LLMStreamResponse
}
