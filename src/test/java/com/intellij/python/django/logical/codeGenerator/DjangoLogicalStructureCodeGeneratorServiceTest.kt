package com.intellij.python.django.logical.codeGenerator

import com.intellij.internal.statistic.eventLog.FeatureUsageLogger
import com.intellij.python.django.DjangoTestProject
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class DjangoLogicalStructureCodeGeneratorServiceTest {
  @Test
  fun `generates the missing admin and serializer with their imports, and logs each request`() {
    val project = DjangoTestProject()
    val service = DjangoLogicalStructureCodeGeneratorService.getInstance(project.project)
    service.generateAdminForModel(project.model("Book"))
    assertEquals("""
      from django.contrib import admin

      from .models import Author
      from shop.models import Book


      @admin.register(Author)
      class AuthorAdmin(admin.ModelAdmin):
          list_display = ["name"]


      @admin.register(Book)
      class BookAdmin(admin.ModelAdmin):
          pass

    """.trimIndent(), project.text("shop/admin.py"))
    val event = FeatureUsageLogger.events.last()
    assertEquals(listOf("django.logical.structure.usage", "code.generation.invoked"), listOf(event.groupId, event.eventId))
    assertEquals(mapOf("entity_type" to "ADMIN_FOR_MODEL", "invoke_type" to "WITH_TEMPLATE"), event.data)

    service.generateSerializerForModel(project.model("Author"))
    val serializers = project.text("shop/serializers.py")
    assertEquals(true, "from shop.models import Author\n" in serializers &&
                       serializers.endsWith("class AuthorSerializer(serializers.ModelSerializer):\n    class Meta:\n        model = Author\n        fields = '__all__'\n"))
    assertEquals("SERIALIZER_FOR_MODEL", FeatureUsageLogger.events.last().data["entity_type"])

    val admin = project.text("shop/admin.py")
    service.generateAdminForModel(project.model("Book"))
    assertEquals(admin, project.text("shop/admin.py"))
  }
}
