// Stands in for the host platform: a dialect's factory of SQL elements; nothing here asks it for any yet.
package com.intellij.sql.dialects.base;

public class SqlElementFactory {
}
