/*
 * Wraps a Python class as a Django REST framework view node in the logical structure view,
 * navigating to that class and staying valid only while the class is. The companion finder
 * resolves GenericAPIView from the serializer's module, walks its inheritors and keeps those whose
 * serializer_class attribute names the given serializer or a subclass of it.
 */
package com.intellij.python.django.logical.models

import com.intellij.ide.presentation.Presentation
import com.intellij.ide.structureView.logical.model.LogicalModelPresentationProvider
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiTarget
import com.intellij.psi.util.QualifiedName
import com.intellij.python.django.packages.restFramework.DjangoSerializerClass
import com.jetbrains.django.DjangoIcons
import com.jetbrains.python.psi.PyClass
import com.jetbrains.python.psi.PyReferenceExpression
import com.jetbrains.python.psi.resolve.PyResolveImportUtil
import com.jetbrains.python.psi.search.PyClassInheritorsSearch
import com.jetbrains.python.psi.types.TypeEvalContext
import javax.swing.Icon

@Presentation(provider = DjangoViewLModel.DjangoViewWithEndpointModelPresentation::class)
data class DjangoViewLModel(
  val pyClass: PyClass,
) : PsiTarget {
  class DjangoViewWithEndpointModelPresentation : LogicalModelPresentationProvider<DjangoViewLModel>() {
    override fun getName(t: DjangoViewLModel): String? = t.pyClass.name

    override fun getIcon(t: DjangoViewLModel): Icon {
      return DjangoIcons.LogicalStructure.ClassView
    }

    override fun isAutoExpand(t: DjangoViewLModel): Boolean {
      return true
    }
  }

  override fun getNavigationElement(): PsiElement = pyClass

  override fun isValid(): Boolean = pyClass.isValid

  companion object {
    fun findViewsForSerializer(serializerClass: DjangoSerializerClass): List<DjangoViewLModel> {
      // Import resolution needs a module, so a serializer outside any module yields no views.
      val module = ModuleUtilCore.findModuleForPsiElement(serializerClass.pyClass) ?: return emptyList()
      val name = QualifiedName.fromDottedString("rest_framework.generics.GenericAPIView")
      val element = PyResolveImportUtil.resolveTopLevelMember(name, PyResolveImportUtil.fromModule(module))
      // If rest_framework is not importable there, or the name resolves to a non-class, there is
      // nothing to search.
      if (element !is PyClass) {
        return emptyList()
      }
      val inheritors = PyClassInheritorsSearch.search(element, true).findAll()
      // One code-analysis context, built for the serializer's file, is reused for every attribute
      // lookup and subclass check below.
      val typeEvalContext = TypeEvalContext.codeAnalysis(serializerClass.pyClass.project, serializerClass.pyClass.containingFile)
      return inheritors.mapNotNull { viewClass ->
        val expression = viewClass.findClassAttribute("serializer_class", true, typeEvalContext) ?: return@mapNotNull null
        // Only a plain name such as serializer_class = UserSerializer is followed; an assigned
        // call or other expression drops the view, as does a name that resolves to no class.
        val reference = expression.findAssignedValue() as? PyReferenceExpression ?: return@mapNotNull null
        val pc = reference.reference.resolve() as? PyClass ?: return@mapNotNull null
        if (pc.isSubclass(serializerClass.pyClass, typeEvalContext)) {
          DjangoViewLModel(viewClass)
        }
        else null
      }
    }
  }

}
