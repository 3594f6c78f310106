/*
 * Provides a "Database" Search Everywhere tab that hands nearly every request to one
 * SeTabDelegate. The only state built here is the filter editor, which is created lazily on first
 * use and cached. Later calls, including the empty-result info, read that same cached editor.
 * Disposing the tab disposes the delegate too.
 */
package com.intellij.database.sql.frontend.impl

import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.util.Disposer
import com.intellij.platform.searchEverywhere.SeItemData
import com.intellij.platform.searchEverywhere.SeParams
import com.intellij.platform.searchEverywhere.SePreviewInfo
import com.intellij.platform.searchEverywhere.SeResultEvent
import com.intellij.platform.searchEverywhere.SeSession
import com.intellij.platform.searchEverywhere.frontend.SeEmptyResultInfo
import com.intellij.platform.searchEverywhere.frontend.SeEmptyResultInfoProvider
import com.intellij.platform.searchEverywhere.frontend.SeFilterEditor
import com.intellij.platform.searchEverywhere.frontend.SeTab
import com.intellij.platform.searchEverywhere.frontend.resultsProcessing.SeTabDelegate
import com.intellij.platform.searchEverywhere.utils.SuspendLazyProperty
import com.intellij.platform.searchEverywhere.utils.suspendLazy
import kotlinx.coroutines.flow.Flow
import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
class SeDbObjectsTab(
  private val delegate: SeTabDelegate
) : SeTab {

  companion object {
    @ApiStatus.Internal
    const val ID = "DbObjectsSEContributor"
  }

  override val name: String
    get() = "Database"

  override val id: String
    get() = ID

  override fun getItems(params: SeParams): Flow<SeResultEvent> {
    // The result flow comes straight from the delegate; this tab neither maps nor filters events.
    return delegate.getItems(params)
  }

  // Built once on first request from the first scope and the visibility states of type groups 0 and 1
  private val filterEditor: SuspendLazyProperty<SeFilterEditor> = suspendLazy {
    val scopes = delegate.getSearchScopesInfos()
    // firstOrNull yields null when the delegate offers no scopes, and that null goes to the editor
    // unchanged.
    val selectedScope = scopes.firstOrNull()

    val symbolStates = delegate.getTypeVisibilityStates(0)
    val actionStates = delegate.getTypeVisibilityStates(1)

    SeDbObjectsFilterEditor(selectedScope, symbolStates, actionStates)
  }

  /**
   * The first call suspends until the editor is built; later calls return the same instance
   * instead of querying the delegate again.
   */
  override suspend fun getFilterEditor(): SeFilterEditor = filterEditor.getValue()

  override suspend fun itemSelected(
    item: SeItemData,
    modifiers: Int,
    searchText: String,
  ): Boolean = delegate.itemSelected(item, modifiers, searchText)

  override suspend fun getEmptyResultInfo(context: DataContext): SeEmptyResultInfo? {
    // A new provider is made on each call, but it reuses the cached editor, so it sees the filter
    // state the user set.
    return SeEmptyResultInfoProvider(
      filterEditor = getFilterEditor(),
      searchEverywhereDataProviderIds = delegate.providersIds,
      canBeShownInFindResults = delegate.canBeShownInFindResults(),
    ).getEmptyResultInfo(delegate.project, context)
  }


  /**
   * This tab asks the delegate, as the empty-result info above does.
   */
  override suspend fun canBeShownInFindResults(): Boolean = delegate.canBeShownInFindResults()
  override suspend fun openInFindToolWindow(
    session: SeSession,
    params: SeParams,
    initEvent: AnActionEvent,
  ): Boolean = delegate.openInFindToolWindow(session, params, initEvent, reopenPrevTab = false)

  override suspend fun performExtendedAction(item: SeItemData): Boolean = delegate.performExtendedAction(item)

  /**
   * isRefresh is always false, so each request is passed on as a fresh preview.
   */
  override suspend fun getPreviewInfo(itemData: SeItemData): SePreviewInfo? = delegate.getPreviewInfo(itemData, isRefresh = false)

  override suspend fun isPreviewEnabled(): Boolean = delegate.isPreviewEnabled()

  override fun dispose() {
    // The delegate is disposed along with the tab, so it must not be used after dispose.
    Disposer.dispose(delegate)
  }
}
