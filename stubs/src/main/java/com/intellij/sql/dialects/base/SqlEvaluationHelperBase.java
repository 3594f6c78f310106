// Stands in for the host platform: the base of a dialect's evaluation helper; nothing here calls one yet.
package com.intellij.sql.dialects.base;

public class SqlEvaluationHelperBase {
}
