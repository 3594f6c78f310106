package com.intellij.sql.dialects.sql92;

import com.intellij.sql.dialects.base.SqlElementFactory;

/** SQL-92's element factory: the standard adds no elements of its own to the shared ones. */
public final class Sql92ElementFactory extends SqlElementFactory {
}
