/*
 * Plugs the MariaDB SQL dialect into the platform's parsing pipeline by reusing the MySQL lexer
 * and element factory and supplying a MariaDB parser and file node type.
 */
package com.intellij.sql.dialects.maria;

import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.dialects.base.SqlElementFactory;
import com.intellij.sql.dialects.base.SqlParserDefinitionBase;
import com.intellij.sql.dialects.mysql.MysqlElementFactory;
import com.intellij.sql.dialects.mysql.MysqlLexer;
import com.intellij.sql.psi.stubs.SqlFileElementType;

import org.jetbrains.annotations.NotNull;

public final class MariaParserDefinition extends SqlParserDefinitionBase {
  /**
   * One static instance serves as the root element type of every MariaDB SQL file, tagged with the
   * MariaDB dialect.
   */
  private static final IFileElementType MARIADB_SQL_FILE = new SqlFileElementType("MARIADB_SQL_FILE", MariaDialect.INSTANCE);

  @Override
  protected SqlElementFactory createElementFactory() {
    return new MysqlElementFactory();
  }

  @Override
  public @NotNull Lexer createLexer(Project project) {
    // The MariaDB parser therefore works on MySQL token types.
    return new MysqlLexer();
  }

  @Override
  public @NotNull PsiParser createParser(Project project) {
    return new MariaParser();
  }

  @Override
  public @NotNull IFileElementType getFileNodeType() {
    return MARIADB_SQL_FILE;
  }
}
