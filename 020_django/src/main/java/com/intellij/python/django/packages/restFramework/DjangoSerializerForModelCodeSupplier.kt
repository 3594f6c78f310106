package com.intellij.python.django.packages.restFramework

import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.python.django.codeGen.DjangoCodeSupplier
import com.intellij.python.django.codeGen.DjangoFileCreationUtils
import com.intellij.python.django.codeGen.DjangoResolvedPlace
import com.jetbrains.django.model.modelApi.DjangoModelClass
import com.jetbrains.python.PythonStringUtil
import com.jetbrains.python.codeInsight.imports.AddImportHelper
import com.jetbrains.python.psi.LanguageLevel
import com.jetbrains.python.psi.PyClass
import com.jetbrains.python.psi.PyElementGenerator

/** Supplies a model serializer for one model, in the serializers module beside the model's module. */
internal class DjangoSerializerForModelCodeSupplier(private val modelClass: DjangoModelClass) : DjangoCodeSupplier {
  override fun findPlace(): DjangoResolvedPlace? {
    DjangoSerializerClass.findDjangoModelSerializersByModelClass(modelClass).firstOrNull()?.let { return DjangoResolvedPlace.AlreadyExists(it.pyClass) }
    val directory = modelClass.pyClass.containingFile.containingDirectory ?: return null
    return DjangoFileCreationUtils.resolvePlace(modelClass.pyClass, directory, "serializers")
  }

  override fun generateCode(languageLevel: LanguageLevel): PsiElement {
    val name = modelClass.pyClass.name ?: ""
    val code = """
class ${name}Serializer(serializers.ModelSerializer):
    class Meta:
        model = $name
        fields = '__all__'
""".trimIndent()
    return PyElementGenerator.getInstance(modelClass.pyClass.project).createFromText(languageLevel, PyClass::class.java, code)
  }

  override fun updateImports(psiFile: PsiFile, addedElement: PsiElement) {
    val qualifiedName = modelClass.pyClass.qualifiedName ?: return
    AddImportHelper.addOrUpdateFromImportStatement(psiFile, PythonStringUtil.removeLastSuffix(qualifiedName, "."),
                                                   PythonStringUtil.getLastSuffix(qualifiedName, "."), null, null, addedElement)
    AddImportHelper.addOrUpdateFromImportStatement(psiFile, "rest_framework", "serializers", null, null, addedElement)
  }
}
