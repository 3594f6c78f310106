// Stands in for the host platform: a Django admin class (a subclass of ModelAdmin) and the models registered with it.
package com.jetbrains.django.model.modelApi

import com.intellij.openapi.project.Project
import com.jetbrains.django.model.applications.DjangoUnnamedApplicationModel
import com.jetbrains.python.psi.PyCallExpression
import com.jetbrains.python.psi.PyClass
import com.jetbrains.python.psi.PyExpression
import com.jetbrains.python.psi.PyReferenceExpression
import com.jetbrains.python.psi.impl.PyFileImpl
import com.jetbrains.python.psi.impl.PyResolver
import com.jetbrains.python.psi.types.TypeEvalContext

data class DjangoAdminClass(val adminClass: PyClass) {
  /** The models named by `@admin.register(...)` on the class and by `admin.site.register(Model, ThisAdmin)` in its file. */
  fun getRegisteredModels(context: TypeEvalContext?): List<DjangoModelClass> {
    val decorated = adminClass.decoratorList.decorators.filter { it.name == "register" }
      .flatMap { (it.expression as? PyCallExpression)?.arguments?.toList() ?: emptyList() }
    val siteCalls = (adminClass.containingFile as PyFileImpl).statements.filterIsInstance<PyCallExpression>()
      .filter { (it.callee as? PyReferenceExpression)?.text?.endsWith("site.register") == true && it.arguments.size > 1 }
      .filter { (it.arguments[1] as? PyReferenceExpression)?.reference?.resolve() == adminClass }
      .map { it.arguments[0] }
    return (decorated + siteCalls).mapNotNull { model(it, context) }.distinct()
  }

  private fun model(expression: PyExpression, context: TypeEvalContext?): DjangoModelClass? =
    ((expression as? PyReferenceExpression)?.reference?.resolve() as? PyClass)?.let { DjangoModelClass.createIfModel(it, context) }

  fun isDefinedInApplication(application: DjangoUnnamedApplicationModel): Boolean = isUnder(adminClass, application)

  companion object {
    private const val MODEL_ADMIN = "django.contrib.admin.options.ModelAdmin"

    @JvmStatic
    fun createFrom(pyClass: PyClass, context: TypeEvalContext?): DjangoAdminClass? =
      if (inherits(pyClass, MODEL_ADMIN, context) && pyClass.qualifiedName != MODEL_ADMIN) DjangoAdminClass(pyClass) else null

    /** Every admin class of the project that registers [model]. */
    @JvmStatic
    fun findForModel(model: DjangoModelClass, context: TypeEvalContext?): List<DjangoAdminClass> = projectAdmins(model.pyClass.project, context)
      .filter { model in it.getRegisteredModels(context) }

    internal fun projectAdmins(project: Project, context: TypeEvalContext?): List<DjangoAdminClass> =
      PyResolver.projectFiles(project).flatMap { PyResolver.classes(it) }.mapNotNull { createFrom(it, context) }.toList()
  }
}
