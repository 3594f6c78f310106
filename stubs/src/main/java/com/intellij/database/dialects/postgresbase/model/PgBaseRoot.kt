// Stands in for the host platform: the root of a PostgreSQL-family database model (the server).
package com.intellij.database.dialects.postgresbase.model

class PgBaseRoot
