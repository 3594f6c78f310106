// Stands in for the host platform: a schema of a PostgreSQL-family database model, by its oid.
package com.intellij.database.dialects.postgresbase.model

class PgBaseSchema(val objectId: Long)
