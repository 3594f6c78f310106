// Stands in for the host platform: named SQL texts, resolved by name into queries.
package com.intellij.database.remote.jdba.sql

import com.intellij.database.remote.jdba.core.Layout

class Scriptum(private val texts: Map<String, String>) {
  fun <T> query(name: String, layout: Layout<T>): SqlQuery<T> = SqlQuery(texts[name], layout, name)
}
