// Stands in for the host platform: runs queries on the JDBC connection of an open transaction.
package com.intellij.database.layoutedQueries

import com.intellij.database.remote.jdba.sql.SqlQuery
import java.sql.Connection

class DBTransaction(val connection: Connection) {
  fun <T> run(query: SqlQuery<T>, vararg parameters: Any?): T = run(query, parameters, null, null)

  fun <T> run(query: SqlQuery<T>, parameters: Array<out Any?>, maxRows: Int?, timeoutSeconds: Int?): T =
    connection.prepareStatement(query.text).use { statement ->
      parameters.forEachIndexed { i, parameter -> statement.setObject(i + 1, parameter) }
      maxRows?.let { statement.maxRows = it }
      timeoutSeconds?.let { statement.queryTimeout = it }
      statement.executeQuery().use { query.layout.read(it) }
    }
}
