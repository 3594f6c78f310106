package com.intellij.python.django.packages.restFramework

import com.intellij.python.django.util.DjangoUtil
import com.jetbrains.django.model.modelApi.DjangoModelClass
import com.jetbrains.python.psi.PyClass
import com.jetbrains.python.psi.types.TypeEvalContext

/** A Django REST framework serializer class: a subclass of rest_framework.serializers.BaseSerializer. */
data class DjangoSerializerClass(val pyClass: PyClass) {
  companion object {
    fun createFrom(pyClass: PyClass, context: TypeEvalContext): DjangoSerializerClass? =
      if (DjangoUtil.isSubclassOf(pyClass, "rest_framework.serializers.BaseSerializer", context)) DjangoSerializerClass(pyClass) else null

    /** The model serializers whose Meta names [modelClass]. */
    fun findDjangoModelSerializersByModelClass(modelClass: DjangoModelClass): List<DjangoSerializerClass> {
      val context = TypeEvalContext.codeAnalysis(modelClass.pyClass.project, modelClass.pyClass.containingFile)
      return DjangoUtil.findInheritors(modelClass.pyClass, "rest_framework.serializers.ModelSerializer")
        .filter { DjangoUtil.metaModel(it, context) == modelClass }.map { DjangoSerializerClass(it) }
    }
  }
}
