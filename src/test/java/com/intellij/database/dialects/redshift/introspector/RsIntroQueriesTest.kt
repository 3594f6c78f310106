package com.intellij.database.dialects.redshift.introspector

import com.intellij.database.dialects.postgresbase.model.PgBaseDatabase
import com.intellij.database.dialects.postgresbase.model.PgBaseRoot
import com.intellij.database.dialects.postgresbase.model.PgBaseSchema
import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.remote.jdba.core.Layouts
import com.intellij.database.remote.jdba.sql.Scriptum
import com.intellij.database.remote.jdba.sql.SqlQuery
import java.sql.Connection
import java.sql.SQLException
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class RsIntroQueriesTest {
  companion object {
    private lateinit var server: PostgresServer
    private lateinit var connection: Connection
    private val queries = RsIntroQueries(Scriptum(mapOf(
      "ListDatabases" to """select oid as id, datname as name, pg_catalog.pg_get_userbyid(datdba) as owner, datistemplate as is_template,
                                   datallowconn as is_allow_connections from pg_catalog.pg_database order by datname""",
      "DatabaseComment" to "select pg_catalog.shobj_description(oid, 'pg_database') from pg_catalog.pg_database where datname = current_database()",
      "RetrieveMatViewNames" to "select matviewname from pg_catalog.pg_matviews where schemaname = ?",
      "RetrieveExistentGroups" to "select oid from pg_catalog.pg_roles where rolname in ('alice', 'bob') order by oid",
    )))

    @BeforeAll
    @JvmStatic
    fun start() {
      server = PostgresServer.start()
      connection = server.connect()
      connection.createStatement().use {
        it.execute("""create role alice; create role bob; create schema shop authorization alice; set role alice;
                      create table shop.items(id int, name text); grant select on shop.items to bob; grant update (name) on shop.items to bob;
                      create materialized view shop.prices as select 1 as price; reset role; comment on database postgres is 'main'""")
      }
    }

    @AfterAll
    @JvmStatic
    fun stop() {
      connection.close()
      server.close()
    }

    private fun oid(sql: String): Long = DBTransaction(connection).run(SqlQuery(sql, Layouts.rowOf(Layouts.oneOf(Long::class.java))))

    private val schema get() = PgBaseSchema(oid("select 'shop'::regnamespace::oid"))
  }

  @Test
  fun `the object ACLs of a schema give the owner and the grant`() {
    val acls = mutableMapOf<Long, List<String?>?>()
    queries.processObjectAcls(DBTransaction(connection), schema, null) { acls[it.objectId] = it.acl?.toList() }

    val acl = acls.getValue(oid("select 'shop.items'::regclass::oid"))!!
    assertTrue("bob=r/alice" in acl, acl.toString())
    assertTrue(acl.any { it!!.startsWith("alice=") && it.endsWith("/alice") }, acl.toString())
  }

  @Test
  fun `a transaction number keeps only the objects changed since, and the database ACLs all unless they are filtered`() {
    val transaction = DBTransaction(connection)
    val tx = oid("select pg_catalog.txid_current()")
    connection.createStatement().use { it.execute("create table shop.later(id int); create schema fresh") }
    val objects = mutableListOf<Long>()
    queries.processObjectAcls(transaction, schema, tx) { objects += it.objectId }
    val namespaces = mutableListOf<Long>()
    queries.processObjectAcls(transaction, PgBaseDatabase(), tx) { namespaces += it.objectId }
    val filteredDatabases = mutableListOf<Long>()
    queries.processObjectAcls(transaction, PgBaseRoot(), tx, false) { filteredDatabases += it.objectId }
    val databases = mutableListOf<Long>()
    queries.processObjectAcls(transaction, PgBaseRoot(), tx, true) { databases += it.objectId }

    assertTrue(oid("select 'shop.later'::regclass::oid") in objects)
    assertFalse(oid("select 'shop.items'::regclass::oid") in objects)
    assertEquals(listOf(oid("select 'fresh'::regnamespace::oid")), namespaces)
    assertEquals(emptyList<Long>(), filteredDatabases)
    assertEquals(oid("select count(*) from pg_catalog.pg_database").toInt(), databases.size)
  }

  @Test
  fun `column ACLs read Redshift pg_attribute_info, which PostgreSQL lacks`() {
    val transaction = DBTransaction(connection)
    val error = assertThrows<SQLException> { queries.processColumnAcls(transaction, schema, null) {} }
    assertTrue("pg_attribute_info" in error.message!!, error.message)
  }

  @Test
  fun `the named queries resolve through the scriptum and run, and a name it lacks fails when run`() {
    val transaction = DBTransaction(connection)
    val databases = transaction.run(queries.listDatabases).associateBy { it.name }

    assertEquals("postgres", databases.getValue("postgres").getOwnerName())
    assertTrue(databases.getValue("template1").is_template)
    assertFalse(databases.getValue("template0").is_allow_connections)
    assertEquals("main", transaction.run(queries.databaseComment))
    assertEquals(listOf("prices"), transaction.run(queries.retrieveMatViewNames, "shop").toList())
    assertEquals(2, transaction.run(queries.retrieveExistentGroups).size)
    val error = assertThrows<IllegalStateException> { transaction.run(queries.retrieveUsers) }
    assertTrue("RetrieveUsers" in error.message!!)
  }
}
