// Stands in for the host platform: a project's modules; a project opened at a directory has one module, named after it, rooted there.
package com.intellij.openapi.module

import com.intellij.openapi.project.Project
import java.util.WeakHashMap

class ModuleManager private constructor(project: Project) {
  val modules: Array<Module> = arrayOf(object : Module {
    override fun getName(): String = project.name
    override fun getProject(): Project = project
    override fun toString(): String = "Module($name)"
  })

  /** Modules of the project that are not loaded, as added. */
  val unloadedModuleDescriptions: MutableList<UnloadedModuleDescription> = java.util.concurrent.CopyOnWriteArrayList()

  fun getUnloadedModuleDescription(moduleName: String): UnloadedModuleDescription? = unloadedModuleDescriptions.firstOrNull { it.name == moduleName }

  companion object {
    private val managers = WeakHashMap<Project, ModuleManager>()

    @JvmStatic
    fun getInstance(project: Project): ModuleManager = synchronized(managers) { managers.getOrPut(project) { ModuleManager(project) } }
  }
}
