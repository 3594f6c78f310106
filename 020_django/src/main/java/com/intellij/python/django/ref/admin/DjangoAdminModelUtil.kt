/*
 * Generates and locates Django admin registrations for model classes. For code generation it
 * builds a class named after the model plus "Admin", decorated with @admin.register(Model) and
 * deriving from admin.ModelAdmin, then adds from-imports so both names resolve in the target file.
 * For lookup it pairs each model with the admin classes of an app that register it, subtracts
 * those from the app's own models to find unregistered ones, and chooses where a new admin class
 * goes. That place is an existing admin class for the model if one is found, otherwise an "admin"
 * module in the app root or in the model's directory.
 */
package com.intellij.python.django.ref.admin

import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.python.django.codeGen.DjangoFileCreationUtils
import com.intellij.python.django.codeGen.DjangoResolvedPlace
import com.intellij.python.django.util.DjangoUtil
import com.jetbrains.django.model.applications.DjangoUnnamedApplicationModel
import com.jetbrains.django.model.applications.DjangoUnnamedApplicationModelUtil
import com.jetbrains.django.model.modelApi.DjangoAdminClass
import com.jetbrains.django.model.modelApi.DjangoModelClass
import com.jetbrains.python.PythonStringUtil
import com.jetbrains.python.codeInsight.imports.AddImportHelper
import com.jetbrains.python.psi.LanguageLevel
import com.jetbrains.python.psi.PyClass
import com.jetbrains.python.psi.PyDecoratorList
import com.jetbrains.python.psi.PyElementGenerator
import com.jetbrains.python.psi.types.TypeEvalContext
import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
object DjangoAdminModelUtil {
  private fun getRegisterDecorator(modelClassName: String): String = "@admin.register($modelClassName)"


  /**
   * Parses the decorator text with the project's element generator and touches no imports.
   */
  fun generateRegisterDecorator(modelClassName: String, project: Project): PyDecoratorList {
    val elementFactory = PyElementGenerator.getInstance(project)
    return elementFactory.createDecoratorList(getRegisterDecorator(modelClassName))
  }

  fun generateAdminModelPsiForModel(djangoModelClass: DjangoModelClass): PyClass {
    // A class without a name falls back to "", which yields "@admin.register()" and a class named
    // "Admin".
    val modelClassName = djangoModelClass.pyClass.name ?: ""
    val elementFactory = PyElementGenerator.getInstance(djangoModelClass.pyClass.getProject())
    // trimIndent drops the blank first and last lines and the common indent, so for "Book" the
    // text is "@admin.register(Book)", "class BookAdmin(admin.ModelAdmin):" and an indented
    // "pass".
    val djangoAdminModelCode = """
${getRegisterDecorator(modelClassName)}
class ${generateAdminClassName(modelClassName)}(admin.ModelAdmin):
    pass
""".trimIndent()
    // Parsed at the language level of the model's file, and the result is returned as a PyClass.
    return elementFactory.createFromText(
      LanguageLevel.forElement(djangoModelClass.pyClass),
      PyClass::class.java,
      djangoAdminModelCode
    )
  }

  /**
   * generate name of admin class by appending Admin to end of modelClass
   */
  fun generateAdminClassName(modelClassName: String): String {
    // For example "Book" becomes "BookAdmin"; the result is not checked against names already in
    // use.
    return modelClassName + "Admin"
  }

  //TODO think about more readable imports updater: do not import from xyz.admin by import xyz.
  fun updateImportsForAdminModel(
    adminFile: PsiFile,
    djangoModelClass: DjangoModelClass?,
    adminModelClassPsi: PsiElement,
  ) {
    // The model import is added only when a model class is given, while the django.contrib.admin
    // import is requested on every call.
    if (djangoModelClass != null) {
      updateImportForQualifiedName(adminFile, djangoModelClass.pyClass.qualifiedName, adminModelClassPsi)
    }
    updateImportForQualifiedName(adminFile, "django.contrib.admin", adminModelClassPsi)
  }

  private fun updateImportForQualifiedName(file: PsiFile, qualifiedName: String?, anchor: PsiElement) {
    // The name is split at its last dot, so "shop.models.Book" becomes from "shop.models" import
    // "Book", and "django.contrib.admin" becomes from "django.contrib" import "admin".
    val from: String = PythonStringUtil.removeLastSuffix(qualifiedName, ".")
    val name = PythonStringUtil.getLastSuffix(qualifiedName, ".")
    AddImportHelper.addOrUpdateFromImportStatement(file, from, name, null, null, anchor)
  }

  /**
   * @return models and their admin classes that are registered in the app's admin classes
   *
   * @param djangoAppModel django app to lookup through the admin classes
   */
  fun findRegisteredModelsInApp(djangoAppModel: DjangoUnnamedApplicationModel): Set<Pair<DjangoModelClass, DjangoAdminClass>> {
    // Type evaluation is anchored on the app's model file; the cast assumes getModel() returns a
    // PsiFile.
    val typeEvalContext = TypeEvalContext.codeAnalysis(djangoAppModel.applicationRootFolder.project, djangoAppModel.getModel() as PsiFile)

    // Only admin classes defined in this app are kept, and each model they register is paired with
    // that admin. toSet removes repeated pairs, but a model registered by two admin classes still
    // appears once per admin.
    return djangoAppModel
      .getAdminClasses(typeEvalContext)
      .filter { it.isDefinedInApplication(djangoAppModel) }
      .flatMap { admin ->
        admin
          .getRegisteredModels(typeEvalContext)
          .map { modelClass -> modelClass to admin }
      }.toSet()

  }


  /**
   * @return model classes of the app that are not registered in admin
   *
   * @param djangoAppModel django app to get model classes from
   */
  fun findNotRegisteredModelsInApp(djangoAppModel: DjangoUnnamedApplicationModel): Set<DjangoModelClass>  {
    val typeEvalContext = TypeEvalContext.codeAnalysis(djangoAppModel.applicationRootFolder.project, djangoAppModel.getModel() as PsiFile)

    val models = djangoAppModel
      .getModelClasses(typeEvalContext)
      .filter { it.isDefinedInApplication(djangoAppModel) }
      .toSet()

    // Only the model half of each pair is compared, so registration by any admin class in the app
    // counts.
    val registeredModels = findRegisteredModelsInApp(djangoAppModel).map { it.first }.toSet()

    // The set difference keeps the app's models that no admin class of the app registers.
    return models - registeredModels
  }

  /**
   * return file where the admin class for this model should be placed
   */
  fun findAdminFileForModel(modelClass: DjangoModelClass): DjangoResolvedPlace? {
    val typeEvalContext = TypeEvalContext.codeAnalysis(modelClass.pyClass.project, modelClass.pyClass.containingFile)

    // If several admin classes register the model, the first one found is the one returned.
    val registeredModelAdmin = DjangoAdminClass.findForModel(modelClass, typeEvalContext).firstOrNull()
    if (registeredModelAdmin != null) {
      return DjangoResolvedPlace.AlreadyExists(registeredModelAdmin.adminClass)
    }

    // Without a Django module the project's installed apps cannot be collected, so no place is
    // returned.
    val djangoModule = DjangoUtil.getDjangoModule(modelClass.pyClass.project) ?: return null
    val installedApps = DjangoUnnamedApplicationModelUtil.collectInstalledAppsInProjectSync(djangoModule)
    val djangoAppModel = DjangoUnnamedApplicationModelUtil.createFromFileInsideApp(modelClass.pyClass.containingFile, installedApps)

    // If we don't find the model's django app, we place admin file in the model's directory
    val applicationRootFolder = djangoAppModel?.applicationRootFolder ?: modelClass.pyClass.containingFile.containingDirectory ?: return null
    // Resolves the "admin" module under the chosen folder for the model's class.
    return DjangoFileCreationUtils.resolvePlace(modelClass.pyClass, applicationRootFolder, "admin")
  }
}
