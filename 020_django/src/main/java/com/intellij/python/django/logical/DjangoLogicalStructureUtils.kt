/*
 * Turns a Python class into the matching Django logical structure model. It tries the model,
 * admin, form and serializer recognizers in that order, returns the first match, and returns null
 * when none applies.
 */
package com.intellij.python.django.logical

import com.intellij.python.django.form.DjangoFormClass
import com.intellij.python.django.logical.models.DjangoAdminLModel
import com.intellij.python.django.logical.models.DjangoFormLModel
import com.intellij.python.django.logical.models.DjangoModelLModel
import com.intellij.python.django.logical.models.DjangoSerializerLModel
import com.intellij.python.django.packages.restFramework.DjangoSerializerClass
import com.jetbrains.django.model.modelApi.DjangoAdminClass
import com.jetbrains.django.model.modelApi.DjangoModelClass
import com.jetbrains.python.psi.PyClass
import com.jetbrains.python.psi.types.TypeEvalContext

internal object DjangoLogicalStructureUtils {
  /**
   * Every recognizer receives the same typeEvalContext passed in by the caller.
   */
  fun createLogicalModel(pyClass: PyClass, typeEvalContext: TypeEvalContext): Any? {
    // Order matters: a class that qualifies as several kinds is reported only as the first kind
    // tried, so the model check wins over the admin, form and serializer checks.
    val djangoModelClass = DjangoModelClass.createIfModel(pyClass, typeEvalContext)
    return when {
      djangoModelClass != null -> DjangoModelLModel(djangoModelClass)
      else -> {
        val adminClass = DjangoAdminClass.createFrom(pyClass, typeEvalContext)
        when {
          adminClass != null -> DjangoAdminLModel(adminClass)
          else -> {
            val djangoFormClass = DjangoFormClass.createFrom(pyClass, typeEvalContext)
            when {
              // The serializer check that follows is the last resort, and when it also returns
              // null the whole call returns null.
              djangoFormClass != null -> DjangoFormLModel(djangoFormClass)
              else -> DjangoSerializerClass.createFrom(pyClass, typeEvalContext)?.let { DjangoSerializerLModel(it) }
            }
          }
        }
      }
    }
  }
}
