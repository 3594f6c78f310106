// Stands in for the host platform: serves a tab from the registered item providers that its provider ids name.
package com.intellij.platform.searchEverywhere.frontend.resultsProcessing

import com.intellij.openapi.Disposable
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.Project
import com.intellij.platform.searchEverywhere.SeItemData
import com.intellij.platform.searchEverywhere.SeItemsProvider
import com.intellij.platform.searchEverywhere.SeParams
import com.intellij.platform.searchEverywhere.SePreviewInfo
import com.intellij.platform.searchEverywhere.SeResultAddedEvent
import com.intellij.platform.searchEverywhere.SeResultEvent
import com.intellij.platform.searchEverywhere.SeSearchScopeInfo
import com.intellij.platform.searchEverywhere.SeSession
import com.intellij.platform.searchEverywhere.SeTypeVisibilityStatePresentation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

class SeTabDelegate(val project: Project?, val session: SeSession, val providersIds: List<String>) : Disposable {
  private val providers: List<SeItemsProvider>
    get() = SeItemsProvider.EP_NAME.extensionList.filter { it.id in providersIds }

  fun getItems(params: SeParams): Flow<SeResultEvent> = channelFlow {
    for (provider in providers) launch { provider.collectItems(params) { send(SeResultAddedEvent(it)) } }
  }

  suspend fun getSearchScopesInfos(): List<SeSearchScopeInfo> = providers.flatMap { it.getSearchScopesInfos() }

  suspend fun getTypeVisibilityStates(group: Int): List<SeTypeVisibilityStatePresentation> =
    providers.flatMap { it.getTypeVisibilityStates(group) }

  suspend fun itemSelected(item: SeItemData, modifiers: Int, searchText: String): Boolean =
    provider(item)?.itemSelected(item, modifiers, searchText) ?: false

  suspend fun canBeShownInFindResults(): Boolean = providers.any { it.canBeShownInFindResults() }

  /** There is no find tool window here: nothing is opened. */
  suspend fun openInFindToolWindow(session: SeSession, params: SeParams, initEvent: AnActionEvent, reopenPrevTab: Boolean): Boolean = false

  suspend fun performExtendedAction(item: SeItemData): Boolean = provider(item)?.performExtendedAction(item) ?: false

  suspend fun getPreviewInfo(itemData: SeItemData, isRefresh: Boolean): SePreviewInfo? = provider(itemData)?.getPreviewInfo(itemData, isRefresh)

  /** There is no preview panel here. */
  suspend fun isPreviewEnabled(): Boolean = false

  private fun provider(item: SeItemData) = providers.firstOrNull { it.id == item.providerId }

  override fun dispose() {
  }
}
