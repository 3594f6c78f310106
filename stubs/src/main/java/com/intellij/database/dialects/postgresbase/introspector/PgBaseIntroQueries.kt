// Stands in for the host platform: the introspection queries of the PostgreSQL family, with their ACL row beans.
package com.intellij.database.dialects.postgresbase.introspector

import com.intellij.database.dialects.postgresbase.model.PgBaseDatabase
import com.intellij.database.dialects.postgresbase.model.PgBaseRoot
import com.intellij.database.dialects.postgresbase.model.PgBaseSchema
import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.remote.jdba.core.Layouts
import com.intellij.database.remote.jdba.core.RowLayout
import com.intellij.database.remote.jdba.sql.Scriptum
import com.intellij.database.remote.jdba.sql.SqlQuery

abstract class PgBaseIntroQueries(protected val scriptum: Scriptum) {
  abstract fun processObjectAcls(transaction: DBTransaction, sc: PgBaseSchema, tx: Long?, action: (OneAcl) -> Unit)

  abstract fun processObjectAcls(transaction: DBTransaction, db: PgBaseDatabase, tx: Long?, action: (OneAcl) -> Unit)

  abstract fun processObjectAcls(transaction: DBTransaction, root: PgBaseRoot, tx: Long?, noDbXmin: Boolean, action: (OneAcl) -> Unit)

  abstract fun processColumnAcls(transaction: DBTransaction, sc: PgBaseSchema, tx: Long?, action: (AttrAcl) -> Unit)

  abstract fun shouldLoadFragmentQueries(): Boolean

  protected fun <T> rowLayout(type: Class<T>, strict: Boolean): RowLayout<T> = Layouts.structOf(type, strict)

  protected fun <T> processList(query: SqlQuery<List<T>>, transaction: DBTransaction, parameters: Array<out Any>,
                                maxRows: Int?, timeoutSeconds: Int?, action: (T) -> Unit) {
    transaction.run(query, parameters, maxRows, timeoutSeconds).forEach(action)
  }

  interface OwnerHolder {
    fun getOwnerName(): String?
  }

  class OneAcl {
    @JvmField var objectId: Long = 0
    @JvmField var acl: Array<String?>? = null
  }

  class AttrAcl {
    @JvmField var objectId: Long = 0
    @JvmField var attrPosition: Short = 0
    @JvmField var acl: Array<String?>? = null
  }
}
