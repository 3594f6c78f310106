// Stands in for the host platform: a tab of the search-everywhere popup, and the registered factories that make tabs.
package com.intellij.platform.searchEverywhere.frontend

import com.intellij.openapi.Disposable
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project
import com.intellij.platform.searchEverywhere.SeItemData
import com.intellij.platform.searchEverywhere.SeParams
import com.intellij.platform.searchEverywhere.SePreviewInfo
import com.intellij.platform.searchEverywhere.SeResultEvent
import com.intellij.platform.searchEverywhere.SeSession
import kotlinx.coroutines.flow.Flow

interface SeTab : Disposable {
  val name: String
  val id: String

  fun getItems(params: SeParams): Flow<SeResultEvent>

  suspend fun getFilterEditor(): SeFilterEditor?

  suspend fun itemSelected(item: SeItemData, modifiers: Int, searchText: String): Boolean

  suspend fun getEmptyResultInfo(context: DataContext): SeEmptyResultInfo?

  suspend fun canBeShownInFindResults(): Boolean

  suspend fun openInFindToolWindow(session: SeSession, params: SeParams, initEvent: AnActionEvent): Boolean

  suspend fun performExtendedAction(item: SeItemData): Boolean

  suspend fun getPreviewInfo(itemData: SeItemData): SePreviewInfo?

  suspend fun isPreviewEnabled(): Boolean
}

interface SeTabFactory {
  val id: String

  fun getTab(project: Project, session: SeSession): SeTab?

  companion object {
    val EP_NAME: ExtensionPointName<SeTabFactory> = ExtensionPointName("com.intellij.searchEverywhere.tabFactory")
  }
}

interface SeFilterEditor

data class SeEmptyResultInfo(val filterEditor: SeFilterEditor?, val providerIds: List<String>, val canBeShownInFindResults: Boolean)

/** What the popup shows when a tab finds nothing: its filter, the providers searched, and whether the find tool window is offered. */
class SeEmptyResultInfoProvider(
  private val filterEditor: SeFilterEditor?,
  private val searchEverywhereDataProviderIds: List<String>,
  private val canBeShownInFindResults: Boolean,
) {
  fun getEmptyResultInfo(project: Project?, context: DataContext): SeEmptyResultInfo =
    SeEmptyResultInfo(filterEditor, searchEverywhereDataProviderIds, canBeShownInFindResults)
}
