/*
 * Declares an evaluation helper that inherits all behavior unchanged from SqlEvaluationHelperBase,
 * adding no members.
 */
package com.intellij.sql.dialects.sql92

import com.intellij.sql.dialects.base.SqlEvaluationHelperBase

class Sql92EvaluationHelper : SqlEvaluationHelperBase()
