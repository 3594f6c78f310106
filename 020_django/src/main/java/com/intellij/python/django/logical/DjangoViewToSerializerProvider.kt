/*
 * Gives a DRF view node at most one child: the serializer named by its serializer_class attribute.
 * Each step, from finding the attribute through resolving its value to recognizing a serializer,
 * returns an empty list when it fails.
 */
package com.intellij.python.django.logical

import com.intellij.ide.structureView.logical.LogicalStructureElementsProvider
import com.intellij.python.django.logical.models.DjangoSerializerLModel
import com.intellij.python.django.logical.models.DjangoViewLModel
import com.intellij.python.django.packages.restFramework.DjangoSerializerClass
import com.jetbrains.python.psi.PyClass
import com.jetbrains.python.psi.PyReferenceExpression
import com.jetbrains.python.psi.types.TypeEvalContext

/**
 * Resolve `serializer_class` attribute of DRF View
 */
class DjangoViewToSerializerProvider : LogicalStructureElementsProvider<DjangoViewLModel, DjangoSerializerLModel> {
  override fun getElements(parent: DjangoViewLModel): List<DjangoSerializerLModel> {
    val typeEvalContext = TypeEvalContext.codeAnalysis(parent.pyClass.project, parent.pyClass.containingFile)

    val serializerField = parent.pyClass.findClassAttribute("serializer_class", true, typeEvalContext) ?: return emptyList()

    // Only a plain name such as `serializer_class = BookSerializer` is followed; a call, subscript
    // or other expression yields no child.
    val serializerClassReferenceExpression = serializerField.findAssignedValue() as? PyReferenceExpression
                                             ?: return emptyList()

    val resolvedSerializerClass = serializerClassReferenceExpression.reference.resolve() as? PyClass ?: return emptyList()

    // createFrom returns null when the resolved class isn't recognized as a serializer, and then
    // no child is produced.
    val dsc = DjangoSerializerClass.createFrom(resolvedSerializerClass, typeEvalContext)

    return if (dsc != null) listOf(DjangoSerializerLModel(dsc)) else emptyList()
  }
}
