// Stands in for the host platform: a module's content roots and its SDK.
package com.intellij.openapi.roots

import com.intellij.openapi.module.Module
import com.intellij.openapi.projectRoots.Sdk
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import java.nio.file.Path
import java.util.WeakHashMap

class ModuleRootManager private constructor(private val module: Module) {
  /** A module here uses its project's SDK. */
  val sdk: Sdk? @JvmName("sdk") get() = ProjectRootManager.getInstance(module.project).projectSdk

  fun getSdk(): Sdk? = sdk

  val contentRoots: Array<VirtualFile>
    get() = listOfNotNull(LocalFileSystem.getInstance().findFileByNioFile(Path.of(module.project.basePath))).toTypedArray()

  companion object {
    private val managers = WeakHashMap<Module, ModuleRootManager>()

    @JvmStatic
    fun getInstance(module: Module): ModuleRootManager = synchronized(managers) { managers.getOrPut(module) { ModuleRootManager(module) } }
  }
}
