/*
 * Finds the serializers that refer to a given DRF serializer, for display as "used in" children.
 * getElements collects index usages of the serializer's Python class and climbs from each one to
 * the enclosing class. It keeps only classes that form a serializer and names each relation after
 * the assignment target or the enclosing function.
 */
package com.intellij.python.django.logical

import com.intellij.ide.presentation.Presentation
import com.intellij.ide.structureView.logical.ExternalElementsProvider
import com.intellij.ide.structureView.logical.model.LogicalContainerPresentationProvider
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.python.django.logical.models.DjangoSerializerLModel
import com.intellij.python.django.packages.restFramework.DjangoSerializerClass
import com.jetbrains.django.DjangoIcons
import com.jetbrains.django.ui.DjangoBundle
import com.jetbrains.python.codeInsight.PyPsiIndexUtil
import com.jetbrains.python.psi.PyAssignmentStatement
import com.jetbrains.python.psi.PyClass
import com.jetbrains.python.psi.PyFunction
import com.jetbrains.python.psi.types.TypeEvalContext
import javax.swing.Icon

/**
 * Provide list of serializers that use given DRF serializer in some of its fields
 */
@Presentation(provider = DjangoSerializerUsedInProvider.ViewsPresentation::class)
class DjangoSerializerUsedInProvider :  ExternalElementsProvider<DjangoSerializerLModel, DjangoSerializerLModel>{

  /**
   * Always true, so the group is offered even when getElements would return nothing.
   */
  override fun isApplicable(parent: DjangoSerializerLModel): Boolean {
    return true
  }

  override fun getElements(parent: DjangoSerializerLModel): List<DjangoSerializerLModel> {
    val usages = PyPsiIndexUtil.findUsages(parent.serializerClass.pyClass , false).distinct()

    // One type context, built for the serializer's own file, is shared by every usage checked
    // below.
    val typeEvalContext = TypeEvalContext.codeAnalysis(parent.serializerClass.pyClass.project, parent.serializerClass.pyClass.containingFile)

    return usages
      .mapNotNull { usage ->
        val assignmentStatement = usage.element?.let { PsiTreeUtil.getParentOfType(it, PyAssignmentStatement::class.java, true) }
        val pyClass = assignmentStatement?.let { PsiTreeUtil.getParentOfType(it, PyClass::class.java, true) }
                      ?: usage.element?.let { PsiTreeUtil.getParentOfType(it, PyClass::class.java, true) }

        if (pyClass == null) {
          return@mapNotNull null
        }
        val serializerClass = DjangoSerializerClass.createFrom(pyClass, typeEvalContext) ?: return@mapNotNull null
        // For `author = AuthorSerializer()` the field name is "author"; with no assignment, a
        // usage inside `def get_author` yields "get_author", and otherwise null.
        val fieldName = if (assignmentStatement != null) assignmentStatement.targets.firstOrNull()?.name
                        else usage.element?.let { PsiTreeUtil.getParentOfType(it, PyFunction::class.java, true) }?.name

        // The distinctBy below keeps one entry per class and field name, so several usages inside
        // one field collapse.
        DjangoSerializerLModel(serializerClass, fieldName, usage.element)
      }
      .distinctBy { serializer -> serializer.serializerClass to serializer.fieldName }
  }

  class ViewsPresentation : LogicalContainerPresentationProvider<DjangoSerializerUsedInProvider>() {
    override fun getName(t: DjangoSerializerUsedInProvider?): String {
      return DjangoBundle.message("django.presentation.serializer.relation.used.in.name")
    }

    override fun getIcon(t: DjangoSerializerUsedInProvider?): Icon {
      return DjangoIcons.LogicalStructure.ReferencedBy
    }
  }
}
