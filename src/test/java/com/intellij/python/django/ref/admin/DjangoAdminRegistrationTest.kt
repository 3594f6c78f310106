package com.intellij.python.django.ref.admin

import com.intellij.modcommand.ActionContext
import com.intellij.modcommand.ModCommandExecutor
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.module.ModuleManager
import com.intellij.python.django.DjangoTestProject
import com.intellij.python.django.codeGen.DjangoResolvedPlace
import com.jetbrains.django.model.applications.DjangoUnnamedApplicationModelUtil
import com.jetbrains.python.psi.PyClass
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class DjangoAdminRegistrationTest {
  private val project = DjangoTestProject()

  @Test
  fun `the intention registers a model in the admin where the project has the Django facet`() {
    val action = ExtensionPointName<Any>("com.intellij.intentionAction").extensionList.filterIsInstance<DjangoAdminRegisterIntentionAction>().single()
    fun context(cls: PyClass) = ActionContext.from(null, cls.containingFile).withElement(cls.nameIdentifier)
    fun perform(cls: PyClass) = ModCommandExecutor.getInstance().executeInteractively(context(cls), action.perform(context(cls)), null)

    val book = project.pyClass("shop/models.py", "Book")
    assertEquals("Register model in admin", action.getPresentation(context(book))?.name)
    perform(book)
    assertTrue("@admin.register(Book)\nclass BookAdmin(admin.ModelAdmin):\n    pass\n" in project.text("shop/admin.py"))

    val admin = project.text("shop/admin.py")
    perform(project.pyClass("shop/models.py", "Author"))
    assertEquals(admin, project.text("shop/admin.py"))
    assertNull(action.getPresentation(context(project.pyClass("shop/forms.py", "BookForm"))))
    val withoutFacet = DjangoTestProject(facet = false)
    assertNull(action.getPresentation(context(withoutFacet.pyClass("shop/models.py", "Book"))))
  }

  @Test
  fun `admin queries list an app's registered and unregistered models and find the admin file for a model`() {
    val module = ModuleManager.getInstance(project.project).modules.single()
    val installedApps = DjangoUnnamedApplicationModelUtil.collectInstalledAppsInProjectSync(module)
    val app = DjangoUnnamedApplicationModelUtil.createFromFileInsideApp(project.file("shop/models.py"), installedApps)!!
    assertEquals(setOf("Author" to "AuthorAdmin"),
                 DjangoAdminModelUtil.findRegisteredModelsInApp(app).map { it.first.pyClass.name to it.second.adminClass.name }.toSet())
    assertEquals(setOf("Book"), DjangoAdminModelUtil.findNotRegisteredModelsInApp(app).map { it.pyClass.name }.toSet())
    val place = DjangoAdminModelUtil.findAdminFileForModel(project.model("Book").djangoModelClass) as DjangoResolvedPlace.InFile
    assertEquals("shop/admin.py", "${place.directory.name}/${place.fileName}")
    assertEquals(DjangoResolvedPlace.AlreadyExists(project.pyClass("shop/admin.py", "AuthorAdmin")),
                 DjangoAdminModelUtil.findAdminFileForModel(project.model("Author").djangoModelClass))
  }
}
