/*
 * Defines the named catalog queries that a Redshift introspector runs, and how their result rows
 * are shaped. Each query is built once, at construction, from a name and a `Layouts` description,
 * and maps rows onto small mutable holder classes or onto plain columns. The ACL methods override
 * the Postgres-base versions with inline SQL built on each call. When a transaction number `tx` is
 * given, they add a filter on `xmin` age and bind `tx`, so only rows whose `xmin` is no older than
 * that transaction are read. `SharedFunctionInfo` lets shared functions with and without a schema
 * name be handled through one interface.
 */
package com.intellij.database.dialects.redshift.introspector

import com.intellij.database.dialects.postgresbase.introspector.PgBaseIntroQueries
import com.intellij.database.dialects.postgresbase.model.PgBaseDatabase
import com.intellij.database.dialects.postgresbase.model.PgBaseRoot
import com.intellij.database.dialects.postgresbase.model.PgBaseSchema
import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.remote.jdba.core.Layouts
import com.intellij.database.remote.jdba.sql.Scriptum
import com.intellij.database.remote.jdba.sql.SqlQuery

/**
 * Every property below is a `SqlQuery` created when the object is constructed, by passing
 * `scriptum.query` a query name and a layout that fixes the result type, so callers only supply
 * the transaction and parameters.
 */
class RsIntroQueries(scriptum: Scriptum) : PgBaseIntroQueries(scriptum) {
  /**
   * Each row becomes a `OneObjDescriptor` carrying only `oid`, `schemaId` and `kind`, with no
   * name; `listAllMajorNames` returns the same triple plus `name`.
   */
  val listAllExistentObjects: SqlQuery<List<OneObjDescriptor>> = scriptum.query("L1_ListAllExistentObjects", Layouts.listOf(Layouts.structOf(OneObjDescriptor::class.java)))

  val listAllMajorNames: SqlQuery<List<OneMajorNameDescriptor>> = scriptum.query("L1_ListAllMajorNames", Layouts.listOf(Layouts.structOf(OneMajorNameDescriptor::class.java)))

  val listAllExternalMajorNames: SqlQuery<List<OneExternalTableNameDescriptor>> = scriptum.query("L1_ListAllExternalMajorNames", Layouts.listOf(Layouts.structOf(OneExternalTableNameDescriptor::class.java)))

  val listSharedTableNames: SqlQuery<List<OneSharedTableNameDescriptor>> = scriptum.query("L1_RetrieveSharedTableNames", Layouts.listOf(Layouts.structOf(OneSharedTableNameDescriptor::class.java)))

  val retrieveColumnNames: SqlQuery<List<OneColumnName>> = scriptum.query("L1_RetrieveColumnNames", Layouts.listOf(Layouts.structOf(OneColumnName::class.java)))

  /**
   * External and shared column names both map onto `OneExternalColumnName`, so the two results can
   * be processed by the same code.
   */
  val retrieveExternalColumnNames: SqlQuery<List<OneExternalColumnName>> = scriptum.query("L1_RetrieveExternalColumnNames", Layouts.listOf(Layouts.structOf(OneExternalColumnName::class.java)))

  val retrieveSharedColumnNames: SqlQuery<List<OneExternalColumnName>> = scriptum.query("L1_RetrieveSharedColumnNames", Layouts.listOf(Layouts.structOf(OneExternalColumnName::class.java)))

  val retrieveSharedFunctionsMultiSchema: SqlQuery<List<OneSharedFunctionWithSchema>> = scriptum.query("L1_RetrieveSharedFunctionNames", Layouts.listOf(Layouts.structOf(OneSharedFunctionWithSchema::class.java)))

  val retrieveRoutineArgNames: SqlQuery<List<OneRoutineArgNames>> = scriptum.query("L1_RetrieveRoutineArgNames", Layouts.listOf(Layouts.structOf(OneRoutineArgNames::class.java)))

  val listDatabases: SqlQuery<List<OneDatabase>> = scriptum.query("ListDatabases", Layouts.listOf(Layouts.structOf(OneDatabase::class.java)))

  /**
   * `rowOf(oneOf(String))` reads a single value from one row, so this yields a `String` rather
   * than a list.
   */
  val databaseComment: SqlQuery<String> = scriptum.query("DatabaseComment", Layouts.rowOf(Layouts.oneOf(String::class.java)))

  val retrieveAllSharedDatabases: SqlQuery<List<OneSharedDatabase>> = scriptum.query("RetrieveAllSharedDatabases", Layouts.listOf(Layouts.structOf(OneSharedDatabase::class.java)))

  val retrieveDatashares: SqlQuery<List<OneDatashare>> = scriptum.query("RetrieveDatashares", Layouts.listOf(Layouts.structOf(OneDatashare::class.java)))

  /**
   * `rowOf` with a struct maps one row onto a single `Permissions` object rather than a list.
   */
  val retrievePermissions: SqlQuery<Permissions> = scriptum.query("RetrievePermissions", Layouts.rowOf(Layouts.structOf(Permissions::class.java)))

  val retrieveUsers: SqlQuery<List<OneUser>> = scriptum.query("RetrieveUsers", Layouts.listOf(Layouts.structOf(OneUser::class.java)))
  /**
   * `columnOfLongs` returns a single column as a primitive `LongArray` instead of holder objects.
   */
  val retrieveExistentGroups: SqlQuery<LongArray> = scriptum.query("RetrieveExistentGroups", Layouts.columnOfLongs(10000))
  val retrieveGroups: SqlQuery<List<OneGroup>> = scriptum.query("RetrieveGroups", Layouts.listOf(Layouts.structOf(OneGroup::class.java)))

  /**
   * `columnOf(String)` returns one column as an `Array<String>`.
   */
  val retrieveMatViewNames: SqlQuery<Array<String>> = scriptum.query("RetrieveMatViewNames", Layouts.columnOf(String::class.java))

  val retrieveSharedSchemas: SqlQuery<List<OneSharedSchema>> = scriptum.query("RetrieveSharedSchemas", Layouts.listOf(Layouts.structOf(OneSharedSchema::class.java)))
  /**
   * Both the direct and the data-catalog shared schema queries use `OneSharedSchema`, so their
   * results have the same shape and can be combined.
   */
  val retrieveSharedViaDataCatalogSchemas: SqlQuery<List<OneSharedSchema>> = scriptum.query("RetrieveSharedViaDataCatalogSchemas", Layouts.listOf(Layouts.structOf(OneSharedSchema::class.java)))

  val retrieveExternalSchemas: SqlQuery<List<OneExternalSchema>> = scriptum.query("RetrieveExternalSchemas", Layouts.listOf(Layouts.structOf(OneExternalSchema::class.java)))

  val retrieveSharedTables: SqlQuery<List<OneSharedTable>> = scriptum.query("RetrieveSharedTables", Layouts.listOf(Layouts.structOf(OneSharedTable::class.java)))
  /**
   * The three shared-table queries all produce `OneSharedTable`; they differ only in the query
   * name they resolve.
   */
  val retrieveSharedViaDataCatalogTables: SqlQuery<List<OneSharedTable>> = scriptum.query("RetrieveSharedViaDataCatalogTables", Layouts.listOf(Layouts.structOf(OneSharedTable::class.java)))
  val retrieveSharedViaDataCatalogTablesNoSchemaOnly: SqlQuery<List<OneSharedTable>> = scriptum.query("RetrieveSharedViaDataCatalogTablesNoSchemaOnly", Layouts.listOf(Layouts.structOf(OneSharedTable::class.java)))

  val retrieveExternalTables: SqlQuery<List<OneExternalTable>> = scriptum.query("RetrieveExternalTables", Layouts.listOf(Layouts.structOf(OneExternalTable::class.java)))

  val retrieveBoundlessViewsColumns: SqlQuery<List<OneBoundlessViewColumn>> = scriptum.query("retrieveBoundlessViewsColumns", Layouts.listOf(Layouts.structOf(OneBoundlessViewColumn::class.java)))

  val retrieveSharedTablesColumns: SqlQuery<List<OneSharedTableColumn>> = scriptum.query("RetrieveSharedTablesColumns", Layouts.listOf(Layouts.structOf(OneSharedTableColumn::class.java)))
  /**
   * Like the shared-table queries, the three shared-column queries share `OneSharedTableColumn`
   * and differ only by query name.
   */
  val retrieveSharedViaDataCatalogTablesColumns: SqlQuery<List<OneSharedTableColumn>> = scriptum.query("RetrieveSharedViaDataCatalogTablesColumns", Layouts.listOf(Layouts.structOf(OneSharedTableColumn::class.java)))
  val retrieveSharedViaDataCatalogTablesColumnsNoSchemaOnly: SqlQuery<List<OneSharedTableColumn>> = scriptum.query("RetrieveSharedViaDataCatalogTablesColumnsNoSchemaOnly", Layouts.listOf(Layouts.structOf(OneSharedTableColumn::class.java)))

  val retrieveExternalTablesColumns: SqlQuery<List<OneExternalTableColumn>> = scriptum.query("RetrieveExternalTablesColumns", Layouts.listOf(Layouts.structOf(OneExternalTableColumn::class.java)))

  val retrieveSharedFunctions: SqlQuery<List<OneSharedFunction>> = scriptum.query("RetrieveSharedFunctions", Layouts.listOf(Layouts.structOf(OneSharedFunction::class.java)))

  val listExistentSchemaComments: SqlQuery<List<IdAndSubId>> = scriptum.query("ListExistentSchemaComments", Layouts.listOf(Layouts.structOf(IdAndSubId::class.java)))

  /**
   * Reads ACLs for every relation and routine in one schema by running a `union all` over
   * `pg_class` and `pg_proc`. Each branch has its own schema placeholder and its own optional `tx`
   * placeholder, so parameters are listed in that order. With `tx = 5` they are `[oid, 5, oid,
   * 5]`; with `tx = null`, `filterNotNull` leaves `[oid, oid]`, matching the two remaining
   * placeholders.
   */
  override fun processObjectAcls(transaction: DBTransaction, sc: PgBaseSchema, tx: Long?, action: (OneAcl) -> Unit) {
    // Starts with `and` because it follows the existing `where` on the namespace. `int8out` and
    // `xidin` turn the 64-bit number into an `xid` so that `age` can compare it with `xmin`.
    val inc = if (tx != null) """
            and pg_catalog.age(T.xmin) <= pg_catalog.age(pg_catalog.xidin(pg_catalog.int8out(?)))""" else ""
    val query = """select T.oid as object_id,
                 T.relacl as acl
          from pg_catalog.pg_class T
          where relnamespace = ?::oid $inc
          union all
          select T.oid as object_id,
                 T.proacl as acl
          from pg_catalog.pg_proc T
          where pronamespace = ?::oid $inc"""
    val parameters = listOf(sc.objectId, tx, sc.objectId, tx).filterNotNull().toTypedArray()
    processList(SqlQuery(query, Layouts.listOf(rowLayout(OneAcl::class.java, false))),
                transaction, parameters, null, null, action)
  }

  /**
   * Reads database-level ACLs from languages and namespaces. Neither branch has a `where` of its
   * own, so the optional filter begins with `where`. The parameters are `[tx, tx]` or empty, one
   * for each time `inc` is inserted.
   */
  override fun processObjectAcls(transaction: DBTransaction, db: PgBaseDatabase, tx: Long?, action: (OneAcl) -> Unit) {
    val inc = if (tx != null) """
            where pg_catalog.age(T.xmin) <= pg_catalog.age(pg_catalog.xidin(pg_catalog.int8out(?)))""" else ""
    val query = """select T.oid as object_id,
                T.lanacl as acl
         from pg_catalog.pg_language T $inc
         union all
         select T.oid as object_id,
                T.nspacl as acl
         from pg_catalog.pg_namespace T $inc"""
    val parameters = listOf(tx, tx).filterNotNull().toTypedArray()
    processList(SqlQuery(query, Layouts.listOf(rowLayout(OneAcl::class.java, false))),
                transaction, parameters, null, null, action)
  }

  /**
   * Reads database ACLs from `pg_database`. `noDbXmin` removes both the filter and its parameter
   * together, which keeps the placeholder and parameter counts equal. For example, `tx = 7` with
   * `noDbXmin = true` gives no placeholder and an empty array. With `noDbXmin = false` and `tx =
   * null`, it likewise gives no placeholder and no parameter.
   */
  override fun processObjectAcls(transaction: DBTransaction, root: PgBaseRoot, tx: Long?, noDbXmin: Boolean, action: (OneAcl) -> Unit) {
    val inc = if (tx != null) """
            where pg_catalog.age(T.xmin) <= pg_catalog.age(pg_catalog.xidin(pg_catalog.int8out(?)))""" else ""
    val dbInc = if (noDbXmin) "" else inc
    val query = """select T.oid as object_id,
                T.datacl as acl
         from pg_catalog.pg_database T $dbInc"""
    val parameters = listOf(tx.takeIf { !noDbXmin }).filterNotNull().toTypedArray()
    processList(SqlQuery(query, Layouts.listOf(rowLayout(OneAcl::class.java, false))),
                transaction, parameters, null, null, action)
  }

  /**
   * Unlike the object ACL methods, this ignores `tx` and always reads every column of every
   * relation in the schema. `attnum > 0` leaves out system columns, and the ordering groups rows
   * by table and then by column position.
   */
  override fun processColumnAcls(transaction: DBTransaction, sc: PgBaseSchema, tx: Long?, action: (AttrAcl) -> Unit) {
    val query = """select T.oid as object_id,
               A.attnum as attr_position,
               A.attacl as acl
         from pg_catalog.pg_attribute_info A join pg_catalog.pg_class T on T.oid = A.attrelid
         where T.relnamespace = ?::oid
           and A.attnum > 0
         order by object_id, attr_position"""
    val parameters = arrayOf(sc.objectId)
    processList(SqlQuery(query, Layouts.listOf(rowLayout(AttrAcl::class.java, false))),
                transaction, parameters, null, null, action)
  }

  /**
   * Returns `true` regardless of connection or state, overriding the base class answer.
   */
  override fun shouldLoadFragmentQueries(): Boolean {
    return true
  }


  /**
   * `oid` and `schemaId` start at `Long.MIN_VALUE`, and `kind` starts at the zero char, until a
   * row sets them.
   */
  class OneObjDescriptor {
    @JvmField var oid: Long = Long.MIN_VALUE
    @JvmField var schemaId: Long = Long.MIN_VALUE
    @JvmField var kind: Char = 0.toChar()
  }

  class OneMajorNameDescriptor {
    @JvmField var oid: Long = Long.MIN_VALUE
    @JvmField var schemaId: Long = Long.MIN_VALUE
    @JvmField var kind: Char = 0.toChar()
    @JvmField var name: String = ""
  }

  /**
   * External and shared table names are keyed by table name and schema name, not by oid as the
   * major-name descriptor is.
   */
  class OneExternalTableNameDescriptor {
    @JvmField var name: String = ""
    @JvmField var schemaName: String = ""
  }

  class OneSharedTableNameDescriptor {
    @JvmField var name: String = ""
    @JvmField var schemaName: String = ""
  }

  /**
   * Identifies a column by its owning object's oid, schema and kind, together with its position
   * and name.
   */
  class OneColumnName {
    @JvmField var majorOid: Long = Long.MIN_VALUE
    @JvmField var schemaId: Long = Long.MIN_VALUE
    @JvmField var kind: Char = 0.toChar()
    @JvmField var position: Short = 0
    @JvmField var name: String = ""
  }

  class OneExternalColumnName {
    @JvmField var tableName: String = ""
    @JvmField var schemaName: String = ""
    @JvmField var name: String = ""
    @JvmField var position: Short = 0
  }

  /**
   * Carries `schemaName` in addition to the `SharedFunctionInfo` data. The interface getters
   * simply return the matching fields.
   */
  class OneSharedFunctionWithSchema: SharedFunctionInfo {
    @JvmField var name: String = ""
    @JvmField var schemaName: String = ""
    @JvmField var inArgTypes: String = ""
    @JvmField var resultType: String = ""

    override fun getFunctionName(): String = name
    override fun getInArgTypes(): String = inArgTypes
    override fun getResultType(): String = resultType
  }

  /**
   * `argNames` and `argModes` may be `null` as a whole or hold `null` entries. `nArgs` is kept
   * separately and is not derived from either array.
   */
  class OneRoutineArgNames {
    @JvmField var majorOid: Long = Long.MIN_VALUE
    @JvmField var schemaId: Long = Long.MIN_VALUE
    @JvmField var argNames: Array<String?>? = null
    @JvmField var argModes: Array<String?>? = null
    @JvmField var nArgs: Short = 0
  }

  /**
   * Exposes `owner` through `OwnerHolder`. `is_allow_connections` defaults to `true`, while
   * `is_template` defaults to `false`.
   */
  class OneDatabase : OwnerHolder {
    @JvmField var id: Long = 0
    @JvmField var name: String? = null
    @JvmField var owner: String? = null
    @JvmField var is_template: Boolean = false
    @JvmField var is_allow_connections = true

    override fun getOwnerName(): String? = owner
  }

  class Permissions {
    @JvmField var user_ext = false
  }

  /**
   * Adds datashare name, account, namespace and database type to the basic database fields. All of
   * these are nullable, and the owner is exposed through `OwnerHolder`.
   */
  class OneSharedDatabase: OwnerHolder {
    @JvmField var id: Long = 0
    @JvmField var name: String? = null
    @JvmField var owner: String? = null
    @JvmField var is_allow_connections: Boolean = true
    @JvmField var datashare_name: String? = null
    @JvmField var datashare_account: String? = null
    @JvmField var datashare_namespace: String? = null
    @JvmField var database_type: String? = null

    override fun getOwnerName(): String? = owner
  }

  /**
   * Owner is exposed through `OwnerHolder`. `is_public_accessible` is `false` unless a row sets
   * it.
   */
  class OneDatashare: OwnerHolder {
    @JvmField var datashare_id: Long = 0
    @JvmField var datashare_name: String? = null
    @JvmField var owner: String? = null
    @JvmField var is_public_accessible = false
    @JvmField var manager_name: String? = null

    override fun getOwnerName(): String? = owner
  }

  /**
   * `conn_limit` is a nullable boxed `Long`, so an absent limit stays `null` instead of becoming
   * zero.
   */
  class OneUser {
    @JvmField var user_name: String? = null
    @JvmField var user_id: Long = 0
    @JvmField var is_super: Boolean = false
    @JvmField var can_createdb: Boolean = false
    @JvmField var conn_limit: Long? = null
    @JvmField var valid_until: String? = null
    @JvmField var config: String? = null
  }

  /**
   * `grolist` is a nullable array whose entries may themselves be `null`.
   */
  class OneGroup {
    @JvmField var groname: String? = null
    @JvmField var grosysid: Long = 0
    @JvmField var grolist: Array<Long?>? = null
  }

  /**
   * `no_schema_only` defaults to `false` when a row does not set it.
   */
  class OneSharedSchema {
    @JvmField var schema_name: String = ""
    @JvmField var no_schema_only = false
  }

  /**
   * `owner` is declared after the getter that returns it, which is allowed because it is a
   * property. `schema_kind` defaults to `-1` and `schema_options` to an empty string.
   */
  class OneExternalSchema: OwnerHolder {
    @JvmField var schema_name: String? = null
    @JvmField var schema_id: Long = 0
    @JvmField var state_number: Long = 0
    @JvmField var database_name: String? = null
    override fun getOwnerName(): String? = owner
    @JvmField var schema_kind: Int = -1
    @JvmField var schema_options: String = ""
    @JvmField var description: String? = null
    @JvmField var owner: String? = null
  }

  /**
   * `is_correct_schema` defaults to `true`; the same flag appears on `OneSharedTableColumn`.
   */
  class OneSharedTable {
    @JvmField var table_name: String = ""
    @JvmField var is_correct_schema = true
  }

  /**
   * All storage and serialization details are nullable strings, so each stays `null` when a row
   * leaves it unset.
   */
  class OneExternalTable {
    @JvmField var table_name: String = ""
    @JvmField var location: String? = null
    @JvmField var serialization_lib: String? = null
    @JvmField var input_format: String? = null
    @JvmField var output_format: String? = null
    @JvmField var serde_properties: String? = null
    @JvmField var props: String? = null
  }

  /**
   * Rows are keyed by view name and position, and every text field is nullable.
   */
  class OneBoundlessViewColumn {
    @JvmField var view_name: String? = null
    @JvmField var position: Short = 0
    @JvmField var column_name: String? = null
    @JvmField var column_type: String? = null
  }

  class OneSharedTableColumn {
    @JvmField var position: Short = 0
    @JvmField var table_name: String = ""
    @JvmField var column_name: String = ""
    @JvmField var data_type: String? = null
    @JvmField var is_correct_schema = true
  }

  /**
   * `partition_key` is an `Int` that defaults to `0`.
   */
  class OneExternalTableColumn {
    @JvmField var position: Short = 0
    @JvmField var table_name: String = ""
    @JvmField var column_name: String = ""
    @JvmField var data_type: String? = null
    @JvmField var partition_key = 0
  }

  /**
   * Same contract as `OneSharedFunctionWithSchema`, but with snake_case fields and no schema name.
   */
  class OneSharedFunction: SharedFunctionInfo {
    @JvmField var function_name: String = ""
    @JvmField var in_arg_types: String = ""
    @JvmField var result_type: String = ""

    override fun getFunctionName(): String = function_name
    override fun getInArgTypes(): String = in_arg_types
    override fun getResultType(): String = result_type
  }

  /**
   * Pairs a `Long` id with a `Short` sub-id, and is the row type of `listExistentSchemaComments`.
   */
  class IdAndSubId {
    @JvmField var id: Long = 0
    @JvmField var sub_id: Short = 0
  }

  /**
   * Lets code read a function's name, input argument types and result type without knowing which
   * of the two holder classes it has.
   */
  interface SharedFunctionInfo {
    fun getFunctionName(): String

    fun getInArgTypes(): String

    fun getResultType(): String
  }
}
