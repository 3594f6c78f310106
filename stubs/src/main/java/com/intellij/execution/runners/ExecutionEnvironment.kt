// Stands in for the host platform: what an execution runs and in which project.
package com.intellij.execution.runners

import com.intellij.execution.configurations.RunProfile
import com.intellij.openapi.project.Project

class ExecutionEnvironment(val project: Project, val runProfile: RunProfile)
