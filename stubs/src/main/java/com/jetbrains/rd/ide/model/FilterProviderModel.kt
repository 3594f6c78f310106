// Stands in for the host platform: the protocol model through which a client's console asks the backend to filter its text.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Signal

enum class FilterKind { StackTrace, Console, All }

data class TextAttributesKeyModel(val externalName: String)

data class HighlighterProperties(val layer: Int, val greedyToLeft: Boolean, val greedyToRight: Boolean)

sealed class FilterHighlighterModelBase {
  abstract val id: Long
}

data class FilterHighlighterModel(
  val key: TextAttributesKeyModel, override val id: Long, val properties: HighlighterProperties, val start: Int, val end: Int,
) : FilterHighlighterModelBase()

data class FilterHyperlinkModel(
  val includeInOccurenceNavigation: Boolean, val key: TextAttributesKeyModel, override val id: Long,
  val properties: HighlighterProperties, val start: Int, val end: Int,
) : FilterHighlighterModelBase()

data class FilterContext(val text: String, val filterKind: FilterKind)

data class FilterNavigateContext(val text: String, val filterKind: FilterKind, val hyperlink: FilterHighlighterModelBase)

class FilterProviderModel {
  val navigate = Signal<FilterNavigateContext>()
  val applyFilter = RdCall<FilterContext, List<FilterHighlighterModelBase>>()
}

val Solution.filterProviderModel: FilterProviderModel
  get() = getOrCreateExtension(FilterProviderModel::class.java, ::FilterProviderModel)
