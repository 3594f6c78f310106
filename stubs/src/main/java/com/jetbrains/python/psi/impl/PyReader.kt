// Stands in for the host platform: reads Python text line by line into classes, functions, assignments, imports and calls.
package com.jetbrains.python.psi.impl

/** One logical line: continuation lines joined, comments dropped; [start] and [end] are offsets in the source. */
internal class LogicalLine(val indent: Int, val text: String, val start: Int, val end: Int)

internal fun logicalLines(source: String): List<LogicalLine> {
  val result = mutableListOf<LogicalLine>()
  val line = StringBuilder()
  var indent = 0
  var start = 0
  var depth = 0
  var atLineStart = true
  var i = 0
  fun flush(end: Int) {
    if (line.isNotBlank()) result += LogicalLine(indent, line.toString().trim(), start, end)
    line.clear()
    atLineStart = true
  }
  while (i < source.length) {
    val c = source[i]
    if (atLineStart) {
      var column = 0
      while (i < source.length && (source[i] == ' ' || source[i] == '\t')) column += if (source[i++] == ' ') 1 else 8
      if (i >= source.length) break
      indent = column
      start = i
      atLineStart = false
      continue
    }
    when {
      c == '#' -> while (i < source.length && source[i] != '\n') i++
      c == '\'' || c == '"' -> {
        val quote = if (source.startsWith("$c$c$c", i)) "$c$c$c" else "$c"
        val close = stringEnd(source, i + quote.length, quote)
        line.append(source, i, close)
        i = close
      }
      c == '\\' && i + 1 < source.length && source[i + 1] == '\n' -> {
        line.append(' ')
        i += 2
      }
      c == '\n' -> {
        if (depth > 0) line.append(' ') else flush(i)
        i++
      }
      else -> {
        if (c in "([{") depth++ else if (c in ")]}" && depth > 0) depth--
        line.append(c)
        i++
      }
    }
  }
  flush(source.length)
  return result
}

private fun stringEnd(source: String, from: Int, quote: String): Int {
  var i = from
  while (i < source.length) {
    if (source[i] == '\\') i += 2
    else if (source.startsWith(quote, i)) return i + quote.length
    else if (quote.length == 1 && source[i] == '\n') return i
    else i++
  }
  return source.length
}

private val CLASS_HEADER = Regex("""class\s+(\w+)\s*(.*)""")
private val DEF_HEADER = Regex("""(?:async\s+)?def\s+(\w+)\s*\(.*""")
private val COMPOUND = Regex("""(if|elif|else|for|while|try|except|finally|with|async)\b.*:$""")
private val NAME = Regex("""[A-Za-z_]\w*""")

internal class PyReader(private val file: PyFileImpl, private val source: String) {
  private val lines = logicalLines(source)
  private var pos = 0

  fun read(): List<PyElementImpl> = block(-1, file)

  private fun block(parentIndent: Int, owner: PyElementImpl?): List<PyElementImpl> {
    val result = mutableListOf<PyElementImpl>()
    val decorators = mutableListOf<LogicalLine>()
    var blockIndent = -1
    while (pos < lines.size) {
      val line = lines[pos]
      if (line.indent <= parentIndent || (blockIndent >= 0 && line.indent < blockIndent)) break
      if (blockIndent < 0) blockIndent = line.indent
      pos++
      if (line.indent > blockIndent) continue
      if (line.text.startsWith("@")) {
        decorators += line
        continue
      }
      result += statement(line, decorators.toList(), owner)
      decorators.clear()
    }
    return result
  }

  private fun statement(line: LogicalLine, decorators: List<LogicalLine>, owner: PyElementImpl?): List<PyElementImpl> {
    val text = line.text
    CLASS_HEADER.matchEntire(text)?.let { match ->
      var rest = match.groupValues[2]
      var bases = emptyList<PyExpressionImpl>()
      val close = if (rest.startsWith("(")) closingBracket(rest, 0) else -1
      if (close > 0) {
        bases = ExpressionReader(file, rest.substring(1, close)).arguments()
        rest = rest.substring(close + 1)
      }
      val cls = PyClassImpl(file, match.groupValues[1], bases, decoratorList(decorators))
      val body = body(line, rest.trim().removePrefix(":"), cls)
      cls.setText(source.substring(decorators.firstOrNull()?.start ?: line.start, lines[pos - 1].end))
      body.forEach { cls.adopt(it) }
      return listOf(cls)
    }
    DEF_HEADER.matchEntire(text)?.let { match ->
      val function = PyFunctionImpl(file, text, match.groupValues[1], decoratorList(decorators))
      val close = closingBracket(text, text.indexOf('('))
      body(line, if (close < 0) "" else text.substring(close + 1).substringAfter(':', ""), function).forEach { function.adopt(it) }
      return listOf(function)
    }
    if (text.startsWith("import ") || text.startsWith("from ")) {
      if (owner === file) file.addImport(text, line.start, line.end)
      return emptyList()
    }
    if (COMPOUND.matches(text)) return block(line.indent, owner)
    val words = text.split(' ', limit = 2)
    if (words[0] in setOf("return", "yield", "raise", "assert", "del")) {
      return listOfNotNull(ExpressionReader(file, words.getOrElse(1) { "" }).expression())
    }
    val parts = splitTopLevel(text, '=')
    if (parts.size > 1) {
      val value = ExpressionReader(file, parts.last()).expression()
      val targets = parts.dropLast(1).map { target ->
        val name = target.substringBefore(':').trim()
        if (NAME.matches(name)) PyTargetExpressionImpl(file, name) else ExpressionReader(file, target).expression() ?: PyOtherExpressionImpl(file, target)
      }
      return listOf(PyAssignmentStatementImpl(file, text, targets, value))
    }
    return listOfNotNull(ExpressionReader(file, text).expression())
  }

  private fun body(header: LogicalLine, inline: String, owner: PyElementImpl): List<PyElementImpl> =
    if (inline.isBlank()) block(header.indent, owner)
    else statement(LogicalLine(header.indent + 1, inline.trim(), header.start, header.end), emptyList(), owner)

  private fun decoratorList(decorators: List<LogicalLine>): PyDecoratorListImpl {
    val list = PyDecoratorListImpl(file, decorators.joinToString("\n") { it.text })
    for (decorator in decorators) {
      val expression = ExpressionReader(file, decorator.text.substring(1)).expression()
      list.adopt(PyDecoratorImpl(file, decorator.text, expression))
    }
    return list
  }
}

/** The index of the bracket that closes the one at [open], or -1. */
internal fun closingBracket(text: String, open: Int): Int {
  var depth = 0
  var i = open
  while (i < text.length) {
    val c = text[i]
    if (c == '\'' || c == '"') i = stringEnd(text, i + 1, "$c") - 1
    else if (c in "([{") depth++
    else if (c in ")]}" && --depth == 0) return i
    i++
  }
  return -1
}

/** Splits at [separator] outside brackets and strings; for '=' only plain assignments count, not ==, <=, += and the like. */
internal fun splitTopLevel(text: String, separator: Char): List<String> {
  val parts = mutableListOf<String>()
  var depth = 0
  var from = 0
  var i = 0
  while (i < text.length) {
    val c = text[i]
    if (c == '\'' || c == '"') {
      i = stringEnd(text, i + 1, "$c")
      continue
    }
    if (c in "([{") depth++ else if (c in ")]}") depth--
    else if (c == separator && depth == 0 &&
             (separator != '=' || (text.getOrNull(i + 1) != '=' && text.getOrNull(i - 1)?.let { it in "=!<>+-*/%&|^:@" } != true))) {
      parts += text.substring(from, i)
      from = i + 1
    }
    i++
  }
  parts += text.substring(from)
  return parts.map { it.trim() }
}

private val TOKEN = Regex("""([rbuRBUfF]{0,2}(?:'(?:\\.|[^'\\])*'|"(?:\\.|[^"\\])*"))|([A-Za-z_]\w*)|(\d[\w.]*)|(\*\*|//|==|!=|<=|>=|->|\S)""")
private const val STRING = 1
private const val IDENTIFIER = 2
private val KEYWORDS = setOf("lambda", "not", "and", "or", "in", "is", "if", "else", "for", "None", "True", "False", "await")

/** Reads one expression: names, dotted names, calls with their arguments, and brackets whose items it reads in turn. */
internal class ExpressionReader(private val file: PyFileImpl, private val text: String) {
  private val tokens = TOKEN.findAll(text).toList()

  fun expression(): PyExpressionImpl? = expression(0, tokens.size)

  fun arguments(): List<PyExpressionImpl> = arguments(0, tokens.size)

  private fun source(from: Int, to: Int) = if (from >= to) "" else text.substring(tokens[from].range.first, tokens[to - 1].range.last + 1)

  private fun expression(from: Int, to: Int): PyExpressionImpl? {
    if (from >= to) return null
    val (first, next) = postfix(from, to)
    if (next >= to) return first
    val other = PyOtherExpressionImpl(file, source(from, to))
    var i = from
    while (i < to) {
      if (tokens[i].groups[IDENTIFIER] != null && tokens[i].value !in KEYWORDS && tokens.getOrNull(i - 1)?.value != ".") {
        val (part, after) = postfix(i, to)
        other.adopt(part)
        i = after
      }
      else i++
    }
    return other
  }

  private fun postfix(from: Int, to: Int): Pair<PyExpressionImpl, Int> {
    var i = from
    val token = tokens[i]
    var result: PyExpressionImpl = when {
      token.groups[IDENTIFIER] != null && token.value !in KEYWORDS -> PyReferenceExpressionImpl(file, token.value, null, token.value)
      token.value in setOf("(", "[", "{") -> {
        val close = close(i, to)
        PyOtherExpressionImpl(file, source(i, close + 1)).also { bracket -> arguments(i + 1, close).forEach { bracket.adopt(it) }; i = close }
      }
      token.groups[STRING] != null -> PyStringLiteralImpl(file, token.value)
      else -> PyOtherExpressionImpl(file, token.value)
    }
    i++
    while (i < to) {
      val value = tokens[i].value
      if (value == "." && i + 1 < to && tokens[i + 1].groups[IDENTIFIER] != null) {
        result = PyReferenceExpressionImpl(file, source(from, i + 2), result, tokens[i + 1].value)
        i += 2
      }
      else if (value == "(" || value == "[") {
        val close = close(i, to)
        val arguments = arguments(i + 1, close)
        result = if (value == "(") PyCallExpressionImpl(file, source(from, close + 1), result, arguments)
        else PyOtherExpressionImpl(file, source(from, close + 1)).also { subscript -> (listOf(result) + arguments).forEach { subscript.adopt(it) } }
        i = close + 1
      }
      else break
    }
    return result to i
  }

  private fun close(open: Int, to: Int): Int {
    var depth = 0
    for (i in open until to) {
      val value = tokens[i].value
      if (value in setOf("(", "[", "{")) depth++
      else if (value in setOf(")", "]", "}") && --depth == 0) return i
    }
    return to - 1
  }

  private fun arguments(from: Int, to: Int): List<PyExpressionImpl> {
    val result = mutableListOf<PyExpressionImpl>()
    var start = from
    var depth = 0
    for (i in from..to) {
      val value = if (i < to) tokens[i].value else ","
      if (value in setOf("(", "[", "{")) depth++ else if (value in setOf(")", "]", "}")) depth--
      if (value != "," || depth != 0) continue
      var first = start
      while (first < i && tokens[first].value in setOf("*", "**")) first++
      if (first + 1 < i && tokens[first].groups[IDENTIFIER] != null && tokens[first + 1].value == "=") {
        val keyword = PyKeywordArgumentImpl(file, source(first, i), tokens[first].value)
        expression(first + 2, i)?.let { keyword.adopt(it) }
        result += keyword
      }
      else expression(first, i)?.let { result += it }
      start = i + 1
    }
    return result
  }
}
