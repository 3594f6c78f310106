// Stands in for the host platform: the root node type of an SQL file in one dialect.
package com.intellij.sql.psi.stubs;

import com.intellij.psi.tree.IFileElementType;
import com.intellij.sql.dialects.SqlLanguageDialect;
import org.jetbrains.annotations.NotNull;

public class SqlFileElementType extends IFileElementType {
  public SqlFileElementType(@NotNull String debugName, @NotNull SqlLanguageDialect dialect) {
    super(debugName, dialect);
  }
}
