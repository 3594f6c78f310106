// Stands in for the host platform: a registered source of search-everywhere items, found by its id.
package com.intellij.platform.searchEverywhere

import com.intellij.openapi.extensions.ExtensionPointName

interface SeItemsProvider {
  val id: String

  suspend fun collectItems(params: SeParams, collector: suspend (SeItemData) -> Unit)

  suspend fun itemSelected(item: SeItemData, modifiers: Int, searchText: String): Boolean

  fun getSearchScopesInfos(): List<SeSearchScopeInfo> = emptyList()

  /** The visibility states of the provider's type group [group]. */
  fun getTypeVisibilityStates(group: Int): List<SeTypeVisibilityStatePresentation> = emptyList()

  fun canBeShownInFindResults(): Boolean = false

  suspend fun performExtendedAction(item: SeItemData): Boolean = false

  suspend fun getPreviewInfo(item: SeItemData, isRefresh: Boolean): SePreviewInfo? = null

  companion object {
    val EP_NAME: ExtensionPointName<SeItemsProvider> = ExtensionPointName("com.intellij.searchEverywhere.itemsProvider")
  }
}
