package com.intellij.ml.llm.terminal.completion.validation

class CommandValidationResult(val safe: Boolean, val reason: String? = null)

private val destructivePatterns = listOf(
  Regex("""\brm\s+(-\w*[rf]\w*\s+)+(/|~|\*)(\s|$)"""),
  Regex("""\bmkfs(\.\w+)?\b"""),
  Regex("""\bdd\b.*\bof=/dev/"""),
  Regex(""":\(\)\s*\{\s*:\|:&\s*};:"""),
  Regex(""">\s*/dev/sd\w"""),
)

/**
 * A command is safe when its quotes and brackets are balanced and it matches no known destructive pattern.
 */
fun validateCommand(command: String): CommandValidationResult {
  var quote: Char? = null
  val brackets = ArrayDeque<Char>()
  var escaped = false
  for (c in command) {
    when {
      escaped -> escaped = false
      c == '\\' && quote != '\'' -> escaped = true
      quote != null -> if (c == quote) quote = null
      c == '\'' || c == '"' || c == '`' -> quote = c
      c == '(' || c == '{' || c == '[' -> brackets.addLast(c)
      c == ')' || c == '}' || c == ']' -> {
        val open = brackets.removeLastOrNull()
        if (open == null || "({[".indexOf(open) != ")}]".indexOf(c)) return CommandValidationResult(false, "unbalanced '$c'")
      }
    }
  }
  if (quote != null) return CommandValidationResult(false, "unclosed $quote")
  if (brackets.isNotEmpty()) return CommandValidationResult(false, "unclosed ${brackets.last()}")
  destructivePatterns.firstOrNull { it.containsMatchIn(command) }?.let { return CommandValidationResult(false, "destructive command") }
  return CommandValidationResult(true)
}
