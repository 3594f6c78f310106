// Stands in for the host platform: an SQL text, or a name the scriptum did not hold, with the layout its result is read into.
package com.intellij.database.remote.jdba.sql

import com.intellij.database.remote.jdba.core.Layout

class SqlQuery<T>(private val sql: String?, val layout: Layout<T>, val name: String?) {
  constructor(text: String, layout: Layout<T>) : this(text, layout, null)

  val text: String
    get() = sql ?: throw IllegalStateException("The scriptum holds no query named $name")
}
