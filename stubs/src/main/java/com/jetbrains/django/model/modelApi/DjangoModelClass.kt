// Stands in for the host platform: a Django model class (a subclass of django.db.models.Model) and its relations.
package com.jetbrains.django.model.modelApi

import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import com.jetbrains.django.model.applications.DjangoUnnamedApplicationModel
import com.jetbrains.python.psi.PyCallExpression
import com.jetbrains.python.psi.PyClass
import com.jetbrains.python.psi.PyReferenceExpression
import com.jetbrains.python.psi.impl.PyKeywordArgumentImpl
import com.jetbrains.python.psi.impl.PyResolver
import com.jetbrains.python.psi.impl.PyStringLiteralImpl
import com.jetbrains.python.psi.types.TypeEvalContext
import java.nio.file.Path

data class DjangoModelClass(val pyClass: PyClass) {
  /** The models that this one's ForeignKey, OneToOneField and ManyToManyField fields point to, in field order. */
  fun getRelatesToModels(context: TypeEvalContext?): List<DjangoModelClass> = pyClass.classAttributes.mapNotNull { attribute ->
    val call = attribute.findAssignedValue() as? PyCallExpression ?: return@mapNotNull null
    val fieldClass = (call.callee as? PyReferenceExpression)?.reference?.resolve() as? PyClass ?: return@mapNotNull null
    if (!inherits(fieldClass, RELATED_FIELD, context)) return@mapNotNull null
    val target = call.arguments.firstOrNull { it !is PyKeywordArgumentImpl }
                 ?: call.arguments.filterIsInstance<PyKeywordArgumentImpl>().firstOrNull { it.name == "to" }?.valueExpression
    when (target) {
      is PyReferenceExpression -> (target.reference.resolve() as? PyClass)?.let { createIfModel(it, context) }
      is PyStringLiteralImpl -> target.stringValue.substringAfterLast('.').let { name ->
        if (name == "self") this else projectModels(pyClass.project, context).firstOrNull { it.pyClass.name == name }
      }
      else -> null
    }
  }

  fun getReferencedByModels(context: TypeEvalContext?): List<DjangoModelClass> =
    projectModels(pyClass.project, context).filter { this in it.getRelatesToModels(context) }

  fun isDefinedInApplication(application: DjangoUnnamedApplicationModel): Boolean = isUnder(pyClass, application)

  companion object {
    private const val MODEL = "django.db.models.base.Model"
    private const val RELATED_FIELD = "django.db.models.fields.related.RelatedField"

    @JvmStatic
    fun isModelClass(pyClass: PyClass, context: TypeEvalContext?): Boolean = inherits(pyClass, MODEL, context) && pyClass.qualifiedName != MODEL

    @JvmStatic
    fun createIfModel(pyClass: PyClass, context: TypeEvalContext?): DjangoModelClass? = if (isModelClass(pyClass, context)) DjangoModelClass(pyClass) else null

    internal fun projectModels(project: Project, context: TypeEvalContext?): List<DjangoModelClass> =
      PyResolver.projectFiles(project).flatMap { PyResolver.classes(it) }.mapNotNull { createIfModel(it, context) }.toList()
  }
}

internal fun inherits(pyClass: PyClass, qualifiedName: String, context: TypeEvalContext?): Boolean =
  pyClass.qualifiedName == qualifiedName || pyClass.getAncestorClasses(context).any { it.qualifiedName == qualifiedName }

internal fun isUnder(element: PsiElement, application: DjangoUnnamedApplicationModel): Boolean {
  val file = element.containingFile?.virtualFile ?: return false
  return Path.of(file.path).startsWith(Path.of(application.applicationRootFolder.virtualFile.path))
}
