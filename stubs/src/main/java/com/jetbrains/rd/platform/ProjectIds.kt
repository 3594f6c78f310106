// Stands in for the host platform: the protocol id of an open project, here made from its base path.
@file:JvmName("ProjectIds")
package com.jetbrains.rd.platform

import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.RdProjectId

val Project.rdProjectId: RdProjectId get() = RdProjectId(basePath ?: name)

fun Project.getOrCreateRdProjectId(): RdProjectId = rdProjectId
