// Stands in for the host platform: the search-everywhere parameters, items, result events, scopes, type states, sessions and previews.
package com.intellij.platform.searchEverywhere

data class SeParams(val inputQuery: String)

data class SeItemData(val providerId: String, val presentation: String)

sealed interface SeResultEvent

data class SeResultAddedEvent(val itemData: SeItemData) : SeResultEvent

data class SeSearchScopeInfo(val scopeId: String, val name: String)

data class SeTypeVisibilityStatePresentation(val name: String, val isEnabled: Boolean)

class SeSession

data class SePreviewInfo(val fileUrl: String)
