// Stands in for the host platform: a project's id as sent between frontend and backend.
package com.intellij.platform.project

import kotlinx.serialization.Serializable

@Serializable
data class ProjectId(val serializedValue: String)
