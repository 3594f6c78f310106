package com.intellij.python.django.util

import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.project.Project
import com.intellij.psi.util.QualifiedName
import com.jetbrains.django.facet.DjangoFacet
import com.jetbrains.django.model.modelApi.DjangoModelClass
import com.jetbrains.python.psi.PyClass
import com.jetbrains.python.psi.PyReferenceExpression
import com.jetbrains.python.psi.resolve.PyResolveImportUtil
import com.jetbrains.python.psi.search.PyClassInheritorsSearch
import com.jetbrains.python.psi.types.TypeEvalContext

object DjangoUtil {
  /** The first module of the project with the Django facet. */
  fun getDjangoModule(project: Project): Module? = ModuleManager.getInstance(project).modules.firstOrNull { DjangoFacet.getInstance(it) != null }

  internal fun isSubclassOf(pyClass: PyClass, qualifiedName: String, context: TypeEvalContext?): Boolean =
    pyClass.qualifiedName != qualifiedName && pyClass.getAncestorClasses(context).any { it.qualifiedName == qualifiedName }

  /** The model that `class Meta: model = X` names, as model forms and model serializers declare it. */
  internal fun metaModel(pyClass: PyClass, context: TypeEvalContext?): DjangoModelClass? {
    val meta = pyClass.nestedClasses.firstOrNull { it.name == "Meta" } ?: return null
    val model = (meta.findClassAttribute("model", false, context)?.findAssignedValue() as? PyReferenceExpression)?.reference?.resolve() as? PyClass
    return model?.let { DjangoModelClass.createIfModel(it, context) }
  }

  /** The project's subclasses of the library class [qualifiedName], as resolved from the module of [anchor]. */
  internal fun findInheritors(anchor: PyClass, qualifiedName: String): Collection<PyClass> {
    val module = ModuleUtilCore.findModuleForPsiElement(anchor) ?: return emptyList()
    val base = PyResolveImportUtil.resolveTopLevelMember(QualifiedName.fromDottedString(qualifiedName), PyResolveImportUtil.fromModule(module))
    return (base as? PyClass)?.let { PyClassInheritorsSearch.search(it, true).findAll() } ?: emptyList()
  }
}
