/*
 * Declares the inline-completion log fields that describe a proposal's tokens and attaches them to
 * the POSTPROCESSING_BEFORE_FILTER_MODEL phase. Every field is registered through register while
 * the object initializes, so the field set is fixed once the object loads. Per-token features are
 * parallel lists built by tokenFeatures, indexed both from the first token and from the last.
 * Aggregate statistics are keyed by (stat, aggregation) pairs. getLastCharClass maps the
 * proposal's final character to the LastChar value carried by the last_char field.
 */
package com.intellij.ml.inline.completion.impl.logs

import com.intellij.codeInsight.inline.completion.logs.InlineCompletionLogsContainer
import com.intellij.codeInsight.inline.completion.logs.PhasedLogs
import com.intellij.internal.statistic.eventLog.events.EventField
import com.intellij.internal.statistic.eventLog.events.EventFields
import com.intellij.internal.statistic.eventLog.events.EventFields.Boolean
import com.intellij.internal.statistic.eventLog.events.EventFields.Double
import com.intellij.internal.statistic.eventLog.events.EventFields.Int
import com.intellij.internal.statistic.eventLog.events.FloatListEventField
import com.intellij.ml.inline.completion.impl.logs.mlApi.TokensInfo

object ProposalTokenFeatures : PhasedLogs(InlineCompletionLogsContainer.Phase.POSTPROCESSING_BEFORE_FILTER_MODEL) {
  /**
   * The ranges 0..MAX_TOKENS are inclusive, so each per-token list holds 11 fields, indices 0
   * through 10.
   */
  const val MAX_TOKENS = 10

  /**
   * Each regex matches a single ASCII character, so letters outside a-z and A-Z do not match
   * alphaRegex.
   */
  val numericRegex = Regex("[0-9]")
  val alphaRegex = Regex("[a-zA-Z]")

  val PREFIX = register(Int("prefix_length", "Prefix length of proposal"))

  @Deprecated("it's a duplicate of proposal_lines, will be removed soon")
  val LINES_COUNT = register(Int("lines_count", "Number of lines in the proposal"))

  val TOKENS = register(Int("tokens_count", "Num of tokens (from vocab) in proposal"))
  val CODE_TOKENS = register(Int("code_tokens_count", "Num of tokens in proposal. Num of tokens is defined by splitting by [^a-zA-Z_]+"))
  val LAST_CHAR = register(EventFields.Enum<LastChar>("last_char", "Last char of proposal"))

  /**
   * Counts only from the first token, unlike the tokenFeatures maps, giving names such as
   * token_0_prefix_matched_ratio through token_10_prefix_matched_ratio.
   */
  val TOKEN_PREFIX_MATCHED_RATIO = (0..MAX_TOKENS).map {
    register(Double("token_${it}_prefix_matched_ratio", "Fraction of characters in ${it} token covered by prefix"))
  }
  val TOKEN_LENGTH = tokenFeatures { register(Int("${it}_length", "Length of $it")) }
  val TOKEN_PROBABILITY = tokenFeatures {
    register(Double("${it}_probability", "Log probability of $it"))
  }
  val TOKEN_NORMALIZED_PROBABILITY = tokenFeatures {
    register(Double("${it}_normalized_probability", "Normalized log probability of the $it. Normalization here is setting to -inf logprobs of other tokens in vocab that don't match prefix (if prefix is present) and taking logsoftmax after that"))
  }
  val TOKEN_SCORE = tokenFeatures {
    register(Double("${it}_score", "Sum of logprobs of the $it and all tokens generated before"))
  }
  val TOKEN_NORMALIZED_SCORE = tokenFeatures {
    register(Double("${it}_normalized_score", "Sum of normalized logprobs of the $it and all tokens generated before"))
  }
  val TOKEN_ENTROPY = tokenFeatures {
    register(Double("${it}_entropy", "Entropy of the probability distribution for the $it. Normalized probabilities are used here"))
  }
  val TOKEN_HAS_SPACE = tokenFeatures {
    register(Boolean(name = "${it}_has_space", "True if $it contains space"))
  }
  val TOKEN_HAS_DOT = tokenFeatures {
    register(Boolean(name = "${it}_has_dot", "True if $it contains dot"))
  }
  val TOKEN_HAS_LETTER = tokenFeatures {
    register(Boolean(name = "${it}_has_letter", "True if $it contains letter"))
  }
  val TOKEN_HAS_DIGIT = tokenFeatures {
    register(Boolean(name = "${it}_has_digit", "True if $it contains digit))"))
  }
  /**
   * Three stats times four aggregations gives 12 fields. For example, ("entropy", "max") becomes
   * the field max_entropy, with the description "Maximal token probability distribution's entropy"
   * after capitalize upper-cases the first letter.
   */
  val STATS = buildMap<Pair<String, String>, EventField<Double>> {
    for (stat in listOf("entropy", "probability", "normalized_probability")) {
      for (aggs in listOf("max", "min", "avg", "stddev")) {
        this[stat to aggs] = register(Double("${aggs}_${stat}", "${getStatsDescription(aggs)} ${getStatsDescription(stat)}".capitalize()))
      }
    }
  }
  /**
   * Only max and min are used here, so there are 6 Int fields, such as min_probability_position.
   */
  val POSITIONS = buildMap<Pair<String, String>, EventField<Int>> {
    for (stat in listOf("entropy", "probability", "normalized_probability")) {
      for (aggs in listOf("max", "min")) {
        this[stat to aggs] = register(Int("${aggs}_${stat}_position", "Order of the generated token that has ${getStatsDescription(aggs)} ${getStatsDescription(stat)}"))
      }
    }
  }
  val RAW_SCORE = register(Double("raw_score", "Sum of logprobs of all tokens generated"))
  val RAW_PREFIX_NORMALIZED_SCORE =
    register(Double("raw_prefix_normalized_score", "Sum of normalized logprobs of all tokens generated"))
  val NORMALIZED_TOP20_TOKEN_LOG_PROBS =
    register(FloatListEventField("normalized_top20_token_log_probs", "List of generated top-20 token probabilities normalized on prefix healing. (value of 1 means -inf)"))

  enum class LastChar {
    LETTER,
    DIGIT,
    DOT,
    SPACE,
    OPENED_BRACKET,
    CLOSED_BRACKET,
    TERMINATION,
  }

  /**
   * A final character in this set classifies the proposal as TERMINATION.
   */
  private val terminationChars: Set<Char> = setOf('\n', '⇥', '⇤')
  private val openedBrackets: Set<Char> = setOf('[', '(', '{')
  private val closedBrackets: Set<Char> = setOf(']', ')', '}')

  /**
   * Looks only at the last character of the last token. It returns null when tokensInfo or its
   * tokens are null, when the list is empty, when the last token is an empty string (even if
   * earlier tokens are not), or when the character fits no class. The checks run in order, and
   * isLetter is Unicode-aware, so non-ASCII letters yield LETTER. For example, a last token of
   * "foo(" gives OPENED_BRACKET.
   */
  fun getLastCharClass(tokensInfo: TokensInfo?): LastChar? {
    val lastToken = tokensInfo?.tokens?.lastOrNull() ?: return null
    val lastChar = lastToken.lastOrNull() ?: return null
    if (lastChar.isLetter()) {
      return LastChar.LETTER
    }
    if (lastChar.isDigit()) {
      return LastChar.DIGIT
    }
    if (lastChar == '.') {
      return LastChar.DOT
    }
    if (lastChar == ' ') {
      return LastChar.SPACE
    }
    if (lastChar in openedBrackets) {
      return LastChar.OPENED_BRACKET
    }
    if (lastChar in closedBrackets) {
      return LastChar.CLOSED_BRACKET
    }
    if (lastChar in terminationChars) {
      return LastChar.TERMINATION
    }
    return null
  }

  /**
   * The lambda receives a name prefix and registers one field per index under two keys, making 22
   * fields per call. For example, TOKEN_LENGTH creates token_3_length under "token" and
   * token_3_from_end_length under "token_from_end".
   */
  fun <T : Any?> tokenFeatures(createFeatureDeclaration: (String) -> EventField<T>): Map<String, List<EventField<T>>> = buildMap {
    this["token"] = (0..MAX_TOKENS).map { createFeatureDeclaration("token_$it") }
    this["token_from_end"] = (0..MAX_TOKENS).map { createFeatureDeclaration("token_${it}_from_end") }
  }

  /**
   * Supplies phrases for the generated descriptions of STATS and POSITIONS. Any unrecognized key
   * yields "unknown" instead of failing.
   */
  fun getStatsDescription(key: String): String = when (key) {
    "max" -> "maximal"
    "min" -> "minimal"
    "avg" -> "average"
    "stddev" -> "standard deviation (actually the deviance) of"
    "entropy" -> "token probability distribution's entropy"
    "probability" -> "token log probability"
    "normalized_probability" -> "token normalized log probability"
    else -> "unknown"
  }
}
