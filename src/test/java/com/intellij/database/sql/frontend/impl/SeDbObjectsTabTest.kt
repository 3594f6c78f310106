package com.intellij.database.sql.frontend.impl

import com.intellij.openapi.project.ProjectManager
import com.intellij.platform.searchEverywhere.SeItemData
import com.intellij.platform.searchEverywhere.SeItemsProvider
import com.intellij.platform.searchEverywhere.SeParams
import com.intellij.platform.searchEverywhere.SeResultAddedEvent
import com.intellij.platform.searchEverywhere.SeSearchScopeInfo
import com.intellij.platform.searchEverywhere.SeSession
import com.intellij.platform.searchEverywhere.SeTypeVisibilityStatePresentation
import com.intellij.platform.searchEverywhere.frontend.SeTabFactory
import java.nio.file.Files
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

class SeDbObjectsTabTest {
  @Test
  fun `the database tab streams its provider's results and its filter keeps the first scope and the type states`() = runBlocking {
    val tables = SeTypeVisibilityStatePresentation("Tables", true)
    val run = SeTypeVisibilityStatePresentation("Run query", false)
    SeItemsProvider.EP_NAME.point.registerExtension(object : SeItemsProvider {
      override val id = SeDbObjectsTab.ID

      override suspend fun collectItems(params: SeParams, collector: suspend (SeItemData) -> Unit) {
        listOf("orders", "order_items", "users").filter { params.inputQuery in it }.forEach { collector(SeItemData(id, it)) }
      }

      override suspend fun itemSelected(item: SeItemData, modifiers: Int, searchText: String) = true

      override fun getSearchScopesInfos() = listOf(SeSearchScopeInfo("project", "Project"), SeSearchScopeInfo("all", "All places"))

      override fun getTypeVisibilityStates(group: Int) = listOf(listOf(tables), listOf(run))[group]
    })
    val project = ProjectManager.getInstance().loadAndOpenProject(Files.createTempDirectory("db-project").toString())
    val tab = SeTabFactory.EP_NAME.extensionList.single { it.id == SeDbObjectsTab.ID }.getTab(project, SeSession())!!

    val found = tab.getItems(SeParams("order")).toList().map { (it as SeResultAddedEvent).itemData.presentation }
    val editor = tab.getFilterEditor() as SeDbObjectsFilterEditor

    assertEquals(setOf("orders", "order_items"), found.toSet())
    assertEquals("project", editor.selectedScope?.scopeId)
    assertEquals(listOf(tables), editor.symbolStates)
    assertEquals(listOf(run), editor.actionStates)
    assertSame(editor, tab.getFilterEditor())
    assertEquals(false, tab.canBeShownInFindResults())
  }
}
