// Stands in for the host platform: the Django facet of a module, its configuration and type.
package com.jetbrains.django.facet

import com.intellij.facet.Facet
import com.intellij.facet.FacetManager
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiElement

class DjangoFacetConfiguration {
  /** Relative to the project root, or absolute. */
  var settingsFilePath: String? = null
  var projectRootPath: String? = null
    private set
  private var manageFile: String? = null

  fun setProjectRootFolderFile(folder: VirtualFile) {
    projectRootPath = folder.path
  }

  fun getManageFilePath(): String? = manageFile

  fun setManageFilePath(path: String) {
    manageFile = path
  }
}

class DjangoFacet(module: Module, configuration: DjangoFacetConfiguration) : Facet<DjangoFacetConfiguration>(module, "Django", configuration) {
  companion object {
    @JvmStatic
    fun getInstance(module: Module): DjangoFacet? = FacetManager.getInstance(module).facets.filterIsInstance<DjangoFacet>().firstOrNull()

    @JvmStatic
    fun isPresent(element: PsiElement): Boolean = ModuleUtilCore.findModuleForPsiElement(element)?.let { getInstance(it) } != null
  }
}

object DjangoFacetType {
  @JvmStatic
  fun createDefaultConfiguration(project: Project): DjangoFacetConfiguration = DjangoFacetConfiguration()
}

object DjangoFacetTypeKtUtil {
  @JvmStatic
  fun createDjangoFacet(module: Module, configuration: DjangoFacetConfiguration): DjangoFacet =
    DjangoFacet(module, configuration).also { FacetManager.getInstance(module).addFacet(it) }
}
