/*
 * Supplies the SQL92 dialect's lexer, parser, element factory and file node type to the shared SQL
 * parser definition base.
 */
package com.intellij.sql.dialects.sql92;

import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.dialects.base.SqlElementFactory;
import com.intellij.sql.dialects.base.SqlParserDefinitionBase;
import com.intellij.sql.psi.stubs.SqlFileElementType;

import org.jetbrains.annotations.NotNull;

public final class Sql92ParserDefinition extends SqlParserDefinitionBase {
  /**
   * Built once with the SQL92 dialect instance, so every call to getFileNodeType returns this same
   * root type.
   */
  private static final IFileElementType SQL92_SQL_FILE = new SqlFileElementType("SQL92_SQL_FILE", Sql92Dialect.INSTANCE);

  @Override
  protected SqlElementFactory createElementFactory() {
    return new Sql92ElementFactory();
  }

  @NotNull
  @Override
  public Lexer createLexer(Project project) {
    // Each call builds a new lexer, so callers share no lexer state.
    return new Sql92Lexer();
  }

  @NotNull
  @Override
  public PsiParser createParser(Project project) {
    return new Sql92Parser();
  }

  @NotNull
  @Override
  public IFileElementType getFileNodeType() {
    return SQL92_SQL_FILE;
  }
}
