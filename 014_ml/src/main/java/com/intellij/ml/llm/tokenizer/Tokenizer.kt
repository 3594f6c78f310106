package com.intellij.ml.llm.tokenizer

import com.intellij.ml.llm.tokenizer.fus.PromptSource
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.util.registry.Registry

interface Tokenizer {
  fun count(text: String): Int
}

interface TrimTokenizer : Tokenizer {
  /**
   * The text's first maxTokens tokens.
   */
  fun trim(text: String, maxTokens: Int, source: PromptSource): String
}

/**
 * Splits text into words, single symbols and runs of white space.
 */
class SimpleTokenizer : TrimTokenizer {
  private val token = Regex("""\w+|\s+|[^\w\s]""")

  override fun count(text: String): Int = token.findAll(text).count()

  override fun trim(text: String, maxTokens: Int, source: PromptSource): String {
    if (maxTokens <= 0) return ""
    val last = token.findAll(text).take(maxTokens).lastOrNull() ?: return ""
    return text.substring(0, last.range.last + 1)
  }
}

class TokenizerAccessPointService {
  private val tokenizer = SimpleTokenizer()

  fun getTokenizer(): Tokenizer = tokenizer

  companion object {
    fun getInstance(): TokenizerAccessPointService =
      ApplicationManager.getApplication().getService(TokenizerAccessPointService::class.java)
  }
}

object TokenQuota {
  val commitMessageCompletionTokenLimit: Int
    get() = Registry.intValue("completion.cloud.commitMessage.tokenLimit", 6000)
}
