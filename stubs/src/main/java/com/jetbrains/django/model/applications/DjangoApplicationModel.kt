// Stands in for the host platform: a Django application (an INSTALLED_APPS entry and its folder) with its models and admins.
package com.jetbrains.django.model.applications

import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiManager
import com.jetbrains.django.facet.DjangoFacet
import com.jetbrains.django.model.modelApi.DjangoAdminClass
import com.jetbrains.django.model.modelApi.DjangoModelClass
import com.jetbrains.python.psi.impl.PyAssignmentStatementImpl
import com.jetbrains.python.psi.impl.PyElementImpl
import com.jetbrains.python.psi.impl.PyFileImpl
import com.jetbrains.python.psi.impl.PyStringLiteralImpl
import com.jetbrains.python.psi.types.TypeEvalContext
import java.nio.file.Path

open class DjangoUnnamedApplicationModel(val applicationRootFolder: PsiDirectory, val name: String) {
  /** The application's models module: models.py, or the models package. */
  fun getModel(): PsiElement? = applicationRootFolder.findFile("models.py")
                                ?: applicationRootFolder.virtualFile.path.let { Path.of(it, "models", "__init__.py") }
                                  .let { LocalFileSystem.getInstance().findFileByNioFile(it) }?.let { PsiManager.getInstance(applicationRootFolder.project).findFile(it) }

  /** The model classes defined in the application's folder. */
  fun getModelClasses(context: TypeEvalContext?): List<DjangoModelClass> =
    DjangoModelClass.projectModels(applicationRootFolder.project, context).filter { it.isDefinedInApplication(this) }

  /** The admin classes defined in the application's folder or registering one of its models. */
  fun getAdminClasses(context: TypeEvalContext?): List<DjangoAdminClass> {
    val models = getModelClasses(context)
    return DjangoAdminClass.projectAdmins(applicationRootFolder.project, context)
      .filter { admin -> admin.isDefinedInApplication(this) || admin.getRegisteredModels(context).any { it in models } }
  }
}

class DjangoApplicationModel(applicationRootFolder: PsiDirectory, name: String) : DjangoUnnamedApplicationModel(applicationRootFolder, name) {
  val label: String get() = name.substringAfterLast('.')
  val module: Module? get() = ModuleUtilCore.findModuleForPsiElement(applicationRootFolder)

  override fun equals(other: Any?): Boolean = other is DjangoApplicationModel && other.name == name && other.applicationRootFolder == applicationRootFolder
  override fun hashCode(): Int = name.hashCode()
}

object DjangoUnnamedApplicationModelUtil {
  /** The INSTALLED_APPS entries of the settings file that the module's Django facet names. */
  @JvmStatic
  fun collectInstalledAppsInProjectSync(module: Module): List<String> {
    val configuration = DjangoFacet.getInstance(module)?.configuration ?: return emptyList()
    val settingsPath = configuration.settingsFilePath ?: return emptyList()
    val path = Path.of(configuration.projectRootPath ?: module.project.basePath).resolve(settingsPath)
    val settings = LocalFileSystem.getInstance().findFileByNioFile(path)?.let { PsiManager.getInstance(module.project).findFile(it) } as? PyFileImpl
                   ?: return emptyList()
    val installedApps = settings.statements.filterIsInstance<PyAssignmentStatementImpl>().lastOrNull { it.targets.any { target -> target.name == "INSTALLED_APPS" } }
    return (installedApps?.assignedValue as? PyElementImpl)?.descendants()?.filterIsInstance<PyStringLiteralImpl>()?.map { it.stringValue }?.toList()
           ?: emptyList()
  }

  /** The installed application whose folder holds [file]: an entry that names the folder's package, or an AppConfig in it. */
  @JvmStatic
  fun createFromFileInsideApp(file: PsiFile, installedApps: List<String>): DjangoUnnamedApplicationModel? {
    val module = ModuleUtilCore.findModuleForPsiElement(file) ?: return null
    val root = Path.of(module.project.basePath)
    var directory = file.containingDirectory
    while (directory != null && Path.of(directory.virtualFile.path).startsWith(root)) {
      val name = root.relativize(Path.of(directory.virtualFile.path)).joinToString(".")
      if (name.isNotEmpty() && installedApps.any { it == name || it.startsWith("$name.apps.") }) return DjangoUnnamedApplicationModel(directory, name)
      directory = directory.parentDirectory
    }
    return null
  }

  @JvmStatic
  fun transformToApplicationModel(model: DjangoUnnamedApplicationModel): DjangoApplicationModel? =
    DjangoApplicationModel(model.applicationRootFolder, model.name)
}
