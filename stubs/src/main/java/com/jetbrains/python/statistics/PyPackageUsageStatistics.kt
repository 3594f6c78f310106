// Stands in for the host platform: the packages a project was seen to use, as recorded, and the project's modules.
package com.jetbrains.python.statistics

import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap

class PyPackageUsageStatistics private constructor() {
  data class PackageVersion(val name: String?, val version: String?)

  class State {
    val statistics: MutableMap<PackageVersion, Int> = ConcurrentHashMap()
  }

  val state: State = State()

  companion object {
    private val instances = ConcurrentHashMap<Project, PyPackageUsageStatistics>()

    @JvmStatic
    fun getInstance(project: Project): PyPackageUsageStatistics = instances.computeIfAbsent(project) { PyPackageUsageStatistics() }
  }
}

fun getModules(project: Project): List<Module> = ModuleManager.getInstance(project).modules.toList()
