package com.intellij.python.django.logical

import com.intellij.ide.TypePresentationService
import com.intellij.ide.structureView.logical.model.LogicalModelPresentationProvider
import com.intellij.python.django.DjangoTestProject
import com.intellij.python.django.logical.models.DjangoAdminLModel
import com.intellij.python.django.logical.models.DjangoAppLModel
import com.intellij.python.django.logical.models.DjangoEmptyNodeWithCodeGenerationLModel
import com.intellij.python.django.logical.models.DjangoFormLModel
import com.intellij.python.django.logical.models.DjangoModelLModel
import com.intellij.python.django.logical.models.DjangoRootLModel
import com.intellij.python.django.logical.models.DjangoSerializerLModel
import com.intellij.python.django.logical.models.DjangoViewLModel
import com.intellij.python.django.restClient.DjangoViewToUrlProvider
import com.intellij.python.django.restClient.models.DjangoUrlLModel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class DjangoLogicalStructureTest {
  private val project = DjangoTestProject()

  private fun names(nodes: List<Any>?): List<String?>? = nodes?.map {
    when (it) {
      is DjangoModelLModel -> it.djangoModelClass.pyClass.name
      is DjangoAdminLModel -> it.adminClass.adminClass.name
      is DjangoFormLModel -> it.formClass.pyClass.name
      is DjangoSerializerLModel -> it.serializerClass.pyClass.name + (it.fieldName?.let { field -> ".$field" } ?: "")
      is DjangoViewLModel -> it.pyClass.name
      else -> it.javaClass.simpleName
    }
  }

  @Test
  fun `an app lists its models, admins and root, and a model leads to its app`() {
    val app = project.children(project.model("Book"), DjangoModelToAppProvider::class.java)!!.single() as DjangoAppLModel
    assertEquals("shop", app.app.label)
    assertEquals(listOf("Author", "Book"), names(project.children(app, DjangoAppToModelsProvider::class.java)))
    assertEquals(listOf("AuthorAdmin"), names(project.children(app, DjangoAppToAdminsProvider::class.java)))
    assertEquals(app.app.module, (project.children(app, DjangoAppToDjangoRootProvider::class.java)!!.single() as DjangoRootLModel).module)
  }

  @Test
  fun `models relate through the foreign key, forms name their model, admins their registered models`() {
    val book = project.model("Book")
    val author = project.model("Author")
    assertEquals(listOf("Author"), names(project.children(book, DjangoModelRelatesToProvider::class.java)))
    assertEquals(listOf("Book"), names(project.children(author, DjangoModelReferencedByProvider::class.java)))
    val form = project.children(book, DjangoModelToFormsProvider::class.java)!!.single()
    assertEquals(listOf("BookForm"), names(listOf(form)))
    assertEquals(listOf("Book"), names(project.children(form, DjangoFormToModelProvider::class.java)))
    assertNull(project.children(author, DjangoModelToFormsProvider::class.java))
    val admin = project.children(author, DjangoModelToAdminProvider::class.java)!!.single()
    assertEquals(listOf("Author"), names(project.children(admin, DjangoAdminToModelsProvider::class.java)))
  }

  @Test
  fun `a model without an admin or serializer shows a placeholder whose link generates it`() {
    assertEquals(listOf("BookSerializer"), names(project.children(project.model("Book"), DjangoModelToSerializersProvider::class.java)))
    assertEquals(listOf("DjangoEmptyNodeWithCodeGenerationLModel"), names(project.children(project.model("Author"), DjangoModelToSerializersProvider::class.java)))
    val placeholder = project.children(project.model("Book"), DjangoModelToAdminProvider::class.java)!!.single() as DjangoEmptyNodeWithCodeGenerationLModel
    @Suppress("UNCHECKED_CAST")
    val presentation = TypePresentationService.getService().getProvider(placeholder) as LogicalModelPresentationProvider<Any>
    assertEquals(listOf("Not found.", " ", "Create"), presentation.getColoredText(placeholder).map { it.text })
    assertFalse(presentation.handleClick(placeholder, 0).get())
    assertFalse("BookAdmin" in project.text("shop/admin.py"))
    assertTrue(presentation.handleClick(placeholder, 2).get())
    assertTrue("@admin.register(Book)\nclass BookAdmin(admin.ModelAdmin):" in project.text("shop/admin.py"))
  }

  @Test
  fun `a serializer leads to its views and the serializers using it, a view to its serializer and URLs`() {
    val serializer = project.children(project.model("Book"), DjangoModelToSerializersProvider::class.java)!!.single()
    val view = project.children(serializer, DjangoSerializerToViewProvider::class.java)!!.single()
    assertEquals(listOf("BookList"), names(listOf(view)))
    assertEquals(listOf("BookSerializer"), names(project.children(view, DjangoViewToSerializerProvider::class.java)))
    assertEquals(listOf("ShelfSerializer.book"), names(project.children(serializer, DjangoSerializerUsedInProvider::class.java)))
    val url = project.children(view, DjangoViewToUrlProvider::class.java)!!.single() as DjangoUrlLModel
    assertEquals("/api/books/" to listOf("GET", "POST", "OPTIONS"), url.urlPath to url.httpMethods)
  }

  @Test
  fun `without the REST framework there is no serializers container, without the facet no app`() {
    val plain = DjangoTestProject(facet = false, restFramework = false)
    assertNull(plain.children(plain.model("Book"), DjangoModelToSerializersProvider::class.java))
    assertEquals(emptyList<Any>(), plain.children(plain.model("Book"), DjangoModelToAppProvider::class.java))
  }
}
