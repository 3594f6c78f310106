package com.intellij.sql.dialects

import com.intellij.lang.ASTNode
import com.intellij.lang.LanguageParserDefinitions
import com.intellij.lang.PsiBuilderFactory
import com.intellij.psi.TokenType
import com.intellij.psi.impl.source.tree.PsiErrorElementImpl
import com.intellij.psi.tree.IElementType
import com.intellij.psi.tree.TokenSet
import com.intellij.sql.dialects.maria.MariaDialect
import com.intellij.sql.dialects.sql92.Sql92Dialect
import com.intellij.sql.psi.SqlElementTypes.*
import com.intellij.sql.psi.SqlTokens
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.params.ParameterizedTest
import org.junit.jupiter.params.provider.Arguments
import org.junit.jupiter.params.provider.MethodSource

class SqlDialectsTest {
  /** Parses as the host does, with the definition registered for the dialect; the root is the file and holds all the text. */
  private fun parse(dialect: SqlLanguageDialect, text: String): ASTNode {
    val definition = LanguageParserDefinitions.INSTANCE.forLanguage(dialect)!!
    val builder = PsiBuilderFactory.getInstance().createBuilder(definition, definition.createLexer(null), text)
    val root = definition.createParser(null).parse(definition.fileNodeType, builder)
    assertEquals(definition.fileNodeType, root.elementType)
    assertEquals(text, root.text)
    return root
  }

  /** The nodes of the type below this one, each before its own descendants. */
  private fun ASTNode.all(type: IElementType): List<ASTNode> =
    getChildren(null).flatMap { (if (it.elementType == type) listOf(it) else emptyList()) + it.all(type) }

  private fun ASTNode.texts(type: IElementType) = all(type).map { it.text }

  @ParameterizedTest
  @MethodSource("dialects")
  fun `a select parses into a statement whose clauses and references come from the text`(dialect: SqlLanguageDialect) {
    val root = parse(dialect, "SELECT a, b FROM t WHERE a = 1")

    val statement = root.getChildren(null).single()
    assertEquals(SELECT_STATEMENT, statement.elementType)
    assertEquals(listOf("SELECT a, b", "FROM t", "WHERE a = 1"),
                 statement.getChildren(TokenSet.create(SELECT_CLAUSE, FROM_CLAUSE, WHERE_CLAUSE)).map { it.text })
    assertEquals(listOf("a" to 7, "b" to 10, "t" to 17, "a" to 25), root.all(REFERENCE_EXPRESSION).map { it.text to it.startOffset })
    assertEquals(listOf("a = 1"), root.texts(BINARY_EXPRESSION))
    assertEquals(emptyList<ASTNode>(), root.all(TokenType.ERROR_ELEMENT))
  }

  @Test
  fun `sql92 reads delimited names, doubled quotes, aliases and comments, and nests expressions by precedence`() {
    val root = parse(Sql92Dialect.INSTANCE,
                     "SELECT \"Full Name\" AS n, 'it''s' x, s.t.c -- note\nFROM s.t u /* c */ WHERE NOT a = 1 OR (b <> 2 AND c >= -3.5)")

    assertEquals(listOf("SELECT \"Full Name\" AS n, 'it''s' x, s.t.c"), root.texts(SELECT_CLAUSE))
    assertEquals(listOf("\"Full Name\" AS n", "'it''s' x", "s.t u"), root.texts(AS_EXPRESSION))
    assertEquals(listOf("s.t.c", "s.t", "s"), root.all(SELECT_CLAUSE).single().texts(REFERENCE_EXPRESSION).drop(1))
    assertEquals(listOf("-- note", "/* c */"), root.texts(SqlTokens.LINE_COMMENT) + root.texts(SqlTokens.BLOCK_COMMENT))
    assertEquals(listOf("NOT a = 1 OR (b <> 2 AND c >= -3.5)", "a = 1", "b <> 2 AND c >= -3.5", "b <> 2", "c >= -3.5"),
                 root.texts(BINARY_EXPRESSION))
    assertEquals(listOf("NOT a = 1", "-3.5"), root.texts(PREFIX_EXPRESSION))
    assertEquals(emptyList<ASTNode>(), root.all(TokenType.ERROR_ELEMENT))
  }

  @ParameterizedTest
  @MethodSource("unknownCharacters")
  fun `an unknown character gives an error node and the next statement still parses`(dialect: SqlLanguageDialect, text: String, bad: String) {
    val root = parse(dialect, text)

    assertEquals(listOf(bad), root.texts(TokenType.BAD_CHARACTER))
    val error = root.all(TokenType.ERROR_ELEMENT).single { bad in it.text } as PsiErrorElementImpl
    assertEquals("';' expected", error.errorDescription)
    assertEquals("SELECT b FROM u", root.texts(SELECT_STATEMENT).last())
  }

  @Test
  fun `mariadb has a LIMIT clause after WHERE that sql92 reads as an alias`() {
    val root = parse(MariaDialect.INSTANCE, "SELECT `a b` FROM t # rows\nWHERE a > 0 LIMIT 5, 10")

    val statement = root.all(SELECT_STATEMENT).single()
    assertEquals(listOf("LIMIT 5, 10"), statement.getChildren(TokenSet.create(LIMIT_CLAUSE)).map { it.text })
    assertEquals(listOf("0", "5", "10"), root.texts(LITERAL_EXPRESSION))
    assertEquals(listOf("`a b`", "t", "a"), root.texts(REFERENCE_EXPRESSION))
    assertEquals(listOf("# rows"), root.texts(SqlTokens.LINE_COMMENT))
    assertEquals(emptyList<ASTNode>(), root.all(TokenType.ERROR_ELEMENT))

    val sql92 = parse(Sql92Dialect.INSTANCE, "SELECT a FROM t LIMIT 5")
    assertEquals(listOf("t LIMIT"), sql92.texts(AS_EXPRESSION))
    assertTrue(sql92.all(LIMIT_CLAUSE).isEmpty())
  }

  companion object {
    @JvmStatic
    fun dialects() = listOf(MariaDialect.INSTANCE, Sql92Dialect.INSTANCE)

    @JvmStatic
    fun unknownCharacters() = listOf(
      Arguments.of(Sql92Dialect.INSTANCE, "SELECT a FROM t WHERE a = ?; SELECT b FROM u", "?"),
      Arguments.of(MariaDialect.INSTANCE, "SELECT a \u00a7 FROM t; SELECT b FROM u", "\u00a7"))
  }
}
