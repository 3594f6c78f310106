/*
 * Produces inline commit message completions from a cloud LLM. composeContext builds the context
 * from the request, and getVariants then runs composeMessage, send and prefix stripping in that
 * order. composeMessage fits the prompt into a token quota: the typed prefix, branch name and
 * recent commits may use at most a third of it, and the diff gets what remains after a sixth is
 * held back. send asks for temperature 0 and keeps only streamed delta text. The object keeps no
 * mutable state between calls.
 */
package com.intellij.ml.llm.vcs.completion

import ai.grazie.model.llm.chat.v5.LLMChat
import ai.grazie.model.llm.chat.v5.LLMStreamResponse
import ai.grazie.model.llm.parameters.LLMParameters
import ai.grazie.utils.attributes.Attributes
import com.intellij.ml.inline.completion.impl.StreamingProposal
import com.intellij.ml.inline.completion.impl.diagnostic.MLCompletionLogger
import com.intellij.ml.llm.completion.cloud.CloudCompletionRequest
import com.intellij.ml.llm.completion.cloud.client.CloudCompletionClient
import com.intellij.ml.llm.core.COMMIT_MESSAGE_COMPLETION_INLINE_PROMPT_ID
import com.intellij.ml.llm.core.clients.AiaLlmProviderClient
import com.intellij.ml.llm.grazie.adapters.LLMChatPrivacySafe
import com.intellij.ml.llm.grazie.adapters.buildPrivacySafe
import com.intellij.ml.llm.privacy.extensions.privacySafe
import com.intellij.ml.llm.privacy.trustedStringBuilders.privacyConst
import com.intellij.ml.llm.tokenizer.TokenQuota
import com.intellij.ml.llm.tokenizer.Tokenizer
import com.intellij.ml.llm.tokenizer.TokenizerAccessPointService
import com.intellij.ml.llm.tokenizer.TrimTokenizer
import com.intellij.ml.llm.tokenizer.fus.PromptSource
import com.intellij.ml.llm.vcs.completion.context.CommitMessagesCloudCompletionContext
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toList

object CommitMessagesClient : CloudCompletionClient<CommitMessagesCloudCompletionContext> {
  override val name: String = "Commit Message"

  private val LOG = MLCompletionLogger(Logger.getInstance(CommitMessagesClient::class.java))

  /**
   * A null result means no completion context; composeFrom alone makes that decision.
   */
  override suspend fun composeContext(request: CloudCompletionRequest): CommitMessagesCloudCompletionContext? {
    return CommitMessagesCloudCompletionContext.composeFrom(request)
  }

  /**
   * Returns an empty list when composeMessage aborts or when the model output does not begin with
   * the typed prefix. For example, prefix "feat: add" and output "feat: add login form" give the
   * proposal " login form", with the leading space kept.
   */
  override suspend fun getVariants(context: CommitMessagesCloudCompletionContext): List<StreamingProposal> {
    val llmChat = composeMessage(context) ?: return emptyList()
    // The response is the list of streamed delta fragments in arrival order, so joining them
    // rebuilds the full model output.
    val response = send(context.requestSnapshot.project, llmChat)
    // drop prefix
    var completed = response.joinToString("")
    // With an empty prefix, the whole output becomes the proposal unchanged.
    if (context.typedPrefix.isNotEmpty()) {
      val prefix = context.typedPrefix.unwrap()
      if (completed.startsWith(prefix)) {
        completed = completed.removePrefix(prefix)
      }
      else {
        // The system prompt tells the model to repeat the user's input, so output that lacks it
        // cannot be cut down to a suffix and is dropped.
        return emptyList()
      }
    }
    // The proposal's flow emits the whole text as one item rather than streaming it piece by
    // piece.
    return listOf(StreamingProposal(flowOf(StreamingProposal.Data(completed))))
  }

  private suspend fun composeMessage(context: CommitMessagesCloudCompletionContext): LLMChatPrivacySafe? {
    val tokensLimit = TokenQuota.commitMessageCompletionTokenLimit
    val tokenizer = TokenizerAccessPointService.getInstance().getTokenizer()

    // Null or empty parts count as zero tokens here.
    val lightContextTokensCount = countAll(tokenizer, context.typedPrefix.unwrap(), context.branchName?.unwrap(), context.lastCommitMessages?.unwrap())
    // For example, a limit of 3000 aborts once these three parts exceed 1000 tokens.
    if (lightContextTokensCount > tokensLimit / 3) {
      LOG.info("[AI Completion] 'prefix + branchName + lastCommitMessage' is already too long (>= ${tokensLimit / 3} tokens). Aborting completion session.")
      return null
    }
    // For example, with limit 3000 and 600 light tokens, this is 3000 - 600 - 500 = 1900. Because
    // the check above caps the light part at a third, at least half of the quota (1500 here) is
    // left for the diff.
    val leftTokens = tokensLimit - lightContextTokensCount - tokensLimit / 6  // reserve a sixth of the quota

    // The diff is trimmed to at most leftTokens tokens and tagged with
    // PromptSource.COMMIT_MESSAGE_COMPLETION; a missing diff stays null.
    val trimmedChangedDiff = context.changesDiff?.let { (tokenizer as TrimTokenizer).privacySafe.trim(it, leftTokens, PromptSource.COMMIT_MESSAGE_COMPLETION) }

    // The system message is a constant, and its rule that the output must start with the user's
    // exact input is what getVariants depends on when removing the prefix.
    return LLMChat.buildPrivacySafe {
      system("""YOU ARE an expert Git commit message completion agent. Your SOLE task is to COMPLETE the user's partially written commit message based on the provided `Git Diff` and `Recent Commit History`.

###INSTRUCTIONS###
- ALWAYS ANSWER TO THE USER IN THE MAIN LANGUAGE OF THEIR MESSAGE.
- **CRITICAL PRIMARY GOAL:** Your output MUST be a single, complete line of text that starts with the user's exact input and is followed by your generated completion. You are completing their thought, not just providing the missing piece.
- **ANALYZE the `Git Diff`** to understand the core purpose of the changes.
    - PRIORITIZE source code changes (`.java`, `.kt`, `.py`, etc.) over metadata or configuration files (`.idea/`, `package-lock.json`).
    - If changes are diverse or foundational, FORMULATE a high-level summary (e.g., "initial project setup").
- **CONFORM to the formatting and style** observed in the `Recent Commit History`. Match the conventional commit style (e.g., `feat:`, `fix(scope):`) if present.
- **GENERATE a completion** that is between 3 and 12 words long. This word count applies ONLY to the part you add.
- **OUTPUT RAW TEXT ONLY.** DO NOT include markdown, explanations, or any introductory text.

###Chain of Thoughts###
1.  **IDENTIFY User Input:** First, CAPTURE the exact string the user has already typed. This is the mandatory prefix for my final output.
2.  **ANALYZE Context:**
    2.1. **Analyze Diff:** What is the primary, semantic purpose of the code change? IGNORE non-essential files.
    2.2. **Analyze Style:** What is the user's established commit format (from history)?
3.  **GENERATE Completion Suffix:** Based on the context analysis, CREATE a concise phrase that logically completes the user's input.
4.  **CONSTRUCT Final Output:** COMBINE the original user input (Step 1) with the generated suffix (Step 3) into a single, seamless line of text.
5.  **VALIDATE and OUTPUT:** ENSURE the final output is raw text and directly follows all instructions. OUTPUT the complete string.

###What Not To Do###
- **DO NOT** output ONLY the suffix or the newly generated part. The output MUST be the full, completed line.
- **DO NOT** ignore the user's input and write a new commit message from scratch.
- **DO NOT** include markdown, backticks (`), quotation marks, or any explanatory text in your output.
- **DO NOT** focus on IDE configuration or lock files if source code changes are present.

###Examples###

**# Example 1: The User's Multi-File Diff**
- **Git Diff Context:** (The user's provided diff with `.idea`, `.xml`, `.js`, `.css` files).
- **Recent Commit History:**
    - `docs: update contribution guidelines`
    - `fix: correct login API endpoint`
- **Current User Input:** `feat: add initial pro`
- **Expected Agent Output:** `feat: add initial project structure and files`

**# Example 2: Conventional Commit with Scope**
- **Git Diff Context:** (A diff showing changes to `src/api/auth.js` and `src/components/LoginForm.jsx`).
- **Recent Commit History:**
    - `feat(api): add endpoint for user data`
    - `fix(ui): adjust button padding`
- **Current User Input:** `feat(auth): impl`
- **Expected Agent Output:** `feat(auth): implement client-side login logic`
""".privacyConst
      )
      // The four placeholders are filled in order: branch name, trimmed diff, recent commit
      // messages and typed prefix.
      user(
        """
        ### **Context Provided to the Agent at Runtime**

###Branch Name###
%s

###Git Diff###
%s

###Recent Commit History###
%s

###Current User Input###
%s
      """.privacyConst.format(
          context.branchName,
          trimmedChangedDiff?.let { "%s".privacyConst.format(it) },
          "%s".privacyConst.format(context.lastCommitMessages),
          context.typedPrefix
        )
      )
    }
  }

  /**
   * Sums token counts across the given texts and skips null or empty ones without calling the
   * tokenizer, so ("fix", null, "") costs only count("fix").
   */
  private fun countAll(tokenizer: Tokenizer, vararg texts: String?): Int {
    return texts.fold(0) { acc, str -> acc + (if (!str.isNullOrEmpty()) tokenizer.count(str) else 0) }
  }

  /**
   * If sendChatRequest returns null, this yields an empty list. getVariants then joins it to "",
   * which is dropped when a prefix was typed and otherwise becomes an empty proposal.
   */
  private suspend fun send(project: Project, message: LLMChatPrivacySafe): List<String> =
    AiaLlmProviderClient.client.sendChatRequest(
      project,
      COMMIT_MESSAGE_COMPLETION_INLINE_PROMPT_ID,
      message,
      attributes = Attributes().put(LLMParameters.temperature, Attributes.Value.Double(0.0)),
    )?.filterIsInstance<LLMStreamResponse.Delta>()?.map { it.delta }?.toList() ?: emptyList()
}
