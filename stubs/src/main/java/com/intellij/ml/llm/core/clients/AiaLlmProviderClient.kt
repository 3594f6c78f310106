// Stands in for the language-model provider, an outside service: streams back the chat's last user message line by line; nothing without one.
package com.intellij.ml.llm.core.clients

import ai.grazie.model.llm.chat.v5.LLMStreamResponse
import ai.grazie.utils.attributes.Attributes
import com.intellij.ml.llm.grazie.adapters.LLMChatPrivacySafe
import com.intellij.openapi.project.Project
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

class AiaLlmProviderClient {
  suspend fun sendChatRequest(project: Project, promptId: String, chat: LLMChatPrivacySafe, attributes: Attributes): Flow<LLMStreamResponse>? {
    val lastUserMessage = chat.messages.lastOrNull { it.role == LLMChatPrivacySafe.Role.USER } ?: return null
    return lastUserMessage.text.unwrap().split("\n").let { lines -> lines.mapIndexed { i, l -> if (i < lines.lastIndex) "$l\n" else l } }
      .map { LLMStreamResponse.Delta(it) }.asFlow()
  }

  companion object {
    val client: AiaLlmProviderClient = AiaLlmProviderClient()
  }
}
