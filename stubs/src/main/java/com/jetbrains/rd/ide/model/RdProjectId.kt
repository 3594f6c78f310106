// Stands in for the host platform: protocol model types that name a project and carry it as action context data.
package com.jetbrains.rd.ide.model

data class RdProjectId(val value: String)

data class ProjectTimestampModel(val projectId: RdProjectId)
