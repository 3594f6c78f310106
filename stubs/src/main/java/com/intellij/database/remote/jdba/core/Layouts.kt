// Stands in for the host platform: reads a JDBC result into lists, rows, columns or row beans (by their public fields).
package com.intellij.database.remote.jdba.core

import java.sql.ResultSet

fun interface Layout<T> {
  fun read(result: ResultSet): T
}

fun interface RowLayout<T> {
  fun read(row: ResultSet): T
}

object Layouts {
  @JvmStatic
  fun <T> listOf(row: RowLayout<T>): Layout<List<T>> = Layout { result -> buildList { while (result.next()) add(row.read(result)) } }

  @Suppress("UNCHECKED_CAST")
  @JvmStatic
  fun <T> rowOf(row: RowLayout<T>): Layout<T> = Layout { result -> if (result.next()) row.read(result) else null as T }

  @Suppress("UNCHECKED_CAST")
  @JvmStatic
  fun <T> oneOf(type: Class<T>): RowLayout<T> = RowLayout { row -> convert(row.getObject(1), type) as T }

  @Suppress("UNCHECKED_CAST")
  @JvmStatic
  fun <T> columnOf(type: Class<T>): Layout<Array<T>> = Layout { result ->
    val values = listOf(oneOf(type)).read(result)
    (java.lang.reflect.Array.newInstance(type, values.size) as Array<T>).also { values.forEachIndexed { i, v -> it[i] = v } }
  }

  @JvmStatic
  fun columnOfLongs(expectedSize: Int): Layout<LongArray> = Layout { result ->
    ArrayList<Long>(expectedSize).also { while (result.next()) it.add(result.getLong(1)) }.toLongArray()
  }

  @JvmStatic
  fun <T> structOf(type: Class<T>): RowLayout<T> = structOf(type, false)

  /** Fills a new [type] per row, each column into the public field of the same name, underscores and case aside; strict: a column with no field fails. */
  @JvmStatic
  fun <T> structOf(type: Class<T>, strict: Boolean): RowLayout<T> {
    val fields = type.fields.associateBy { key(it.name) }
    return RowLayout { row ->
      val bean = type.getDeclaredConstructor().newInstance()
      for (i in 1..row.metaData.columnCount) {
        val label = row.metaData.getColumnLabel(i)
        val field = fields[key(label)] ?: if (strict) throw IllegalArgumentException("${type.name} has no field for column $label") else continue
        convert(row.getObject(i), field.type)?.let { field.set(bean, it) }
      }
      bean
    }
  }

  private fun key(name: String) = name.replace("_", "").lowercase()

  private fun convert(value: Any?, type: Class<*>): Any? = when {
    value == null -> null
    value is java.sql.Array -> (value.array as Array<*>).let { items ->
      java.lang.reflect.Array.newInstance(type.componentType, items.size).also { array ->
        items.forEachIndexed { i, item -> java.lang.reflect.Array.set(array, i, convert(item, type.componentType)) }
      }
    }
    type == Long::class.javaPrimitiveType || type == Long::class.javaObjectType -> (value as Number).toLong()
    type == Int::class.javaPrimitiveType || type == Int::class.javaObjectType -> (value as Number).toInt()
    type == Short::class.javaPrimitiveType || type == Short::class.javaObjectType -> (value as Number).toShort()
    type == Char::class.javaPrimitiveType || type == Char::class.javaObjectType -> value.toString().first()
    type == String::class.java -> value.toString()
    else -> value
  }
}
