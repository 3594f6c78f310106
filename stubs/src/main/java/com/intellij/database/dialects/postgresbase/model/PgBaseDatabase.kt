// Stands in for the host platform: a database of a PostgreSQL-family database model.
package com.intellij.database.dialects.postgresbase.model

class PgBaseDatabase
