package com.intellij.ml.llm.grazie.adapters

import ai.grazie.model.llm.chat.v5.LLMChat
import com.intellij.ml.llm.privacy.PSString

class LLMChatPrivacySafe(val messages: List<Message>) {
  enum class Role { SYSTEM, USER }

  class Message(val role: Role, val text: PSString)
}

class LLMChatPrivacySafeBuilder {
  internal val messages = mutableListOf<LLMChatPrivacySafe.Message>()

  fun system(text: PSString) {
    messages += LLMChatPrivacySafe.Message(LLMChatPrivacySafe.Role.SYSTEM, text)
  }

  fun user(text: PSString) {
    messages += LLMChatPrivacySafe.Message(LLMChatPrivacySafe.Role.USER, text)
  }
}

fun LLMChat.Companion.buildPrivacySafe(init: LLMChatPrivacySafeBuilder.() -> Unit): LLMChatPrivacySafe =
  LLMChatPrivacySafe(LLMChatPrivacySafeBuilder().apply(init).messages.toList())
