package com.intellij.python.django.form

import com.intellij.python.django.util.DjangoUtil
import com.jetbrains.django.model.modelApi.DjangoModelClass
import com.jetbrains.python.psi.PyClass
import com.jetbrains.python.psi.types.TypeEvalContext

/** A Django form class: a subclass of django.forms.forms.BaseForm. */
data class DjangoFormClass(val pyClass: PyClass) {
  /** The model of a model form, from its Meta; null for a plain form. */
  val model: DjangoModelClass?
    get() = DjangoUtil.metaModel(pyClass, TypeEvalContext.codeAnalysis(pyClass.project, pyClass.containingFile))

  companion object {
    fun createFrom(pyClass: PyClass, context: TypeEvalContext): DjangoFormClass? =
      if (DjangoUtil.isSubclassOf(pyClass, "django.forms.forms.BaseForm", context)) DjangoFormClass(pyClass) else null

    fun findDjangoModelFormsByModelClass(modelClass: DjangoModelClass): List<DjangoFormClass> =
      DjangoUtil.findInheritors(modelClass.pyClass, "django.forms.models.BaseModelForm").map { DjangoFormClass(it) }.filter { it.model == modelClass }
  }
}
