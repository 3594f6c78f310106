package com.intellij.python.django

import com.intellij.ide.structureView.logical.LogicalStructureElementsProvider
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.projectRoots.impl.ProjectJdkImpl
import com.intellij.openapi.roots.ProjectRootManager
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.psi.PsiManager
import com.intellij.python.django.logical.models.DjangoModelLModel
import com.jetbrains.django.facet.DjangoFacetType
import com.jetbrains.django.facet.DjangoFacetTypeKtUtil
import com.jetbrains.django.model.modelApi.DjangoModelClass
import com.jetbrains.python.packaging.management.PythonPackageManager
import com.jetbrains.python.psi.PyClass
import com.jetbrains.python.psi.PyFile
import java.nio.file.Files
import java.nio.file.Path
import kotlin.io.path.copyTo
import kotlin.io.path.createDirectories
import kotlin.io.path.readText

/**
 * A copy of the Django project in test resources (app shop: Author, and Book with a foreign key to it; an admin for Author; a form,
 * a serializer and a view for Book), opened with the system interpreter, which has Django and the REST framework installed.
 */
class DjangoTestProject(facet: Boolean = true, restFramework: Boolean = true) {
  val root: Path = Files.createTempDirectory("django-project")
  val project: Project

  init {
    val source = Path.of(javaClass.getResource("/django-project")!!.toURI())
    Files.walk(source).use { paths -> paths.filter { Files.isRegularFile(it) }.forEach { it.copyTo(root.resolve(source.relativize(it).toString()).also { target -> target.parent.createDirectories() }) } }
    project = ProjectManager.getInstance().loadAndOpenProject(root.toString())
    val sdk = ProjectJdkImpl("Python", "/usr/bin/python3", "Python 3.11")
    ProjectRootManager.getInstance(project).projectSdk = sdk
    val module = ModuleManager.getInstance(project).modules.single()
    if (facet) {
      DjangoFacetTypeKtUtil.createDjangoFacet(module, DjangoFacetType.createDefaultConfiguration(project).apply { settingsFilePath = "mysite/settings.py" })
    }
    if (restFramework) PythonPackageManager.forSdk(project, sdk).installedPackages += "djangorestframework"
  }

  fun file(path: String): PyFile = PsiManager.getInstance(project).findFile(LocalFileSystem.getInstance().findFileByNioFile(root.resolve(path))!!) as PyFile

  fun pyClass(path: String, name: String): PyClass = file(path).findTopLevelClass(name)!!

  fun model(name: String) = DjangoModelLModel(DjangoModelClass.createIfModel(pyClass("shop/models.py", name), null)!!)

  fun text(path: String): String = root.resolve(path).readText()

  /** The elements that the registered provider of this class gives for [node], or null when no registered provider applies to it. */
  fun children(node: Any, provider: Class<*>): List<Any>? =
    LogicalStructureElementsProvider.getProviders(node).singleOrNull { provider.isInstance(it) }?.getElements(node)
}
