package com.intellij.database.sql.frontend.impl

import com.intellij.platform.searchEverywhere.SeSearchScopeInfo
import com.intellij.platform.searchEverywhere.SeTypeVisibilityStatePresentation
import com.intellij.platform.searchEverywhere.frontend.SeFilterEditor
import org.jetbrains.annotations.ApiStatus

/**
 * The database tab's filter: the selected search scope (none when the delegate offers no scope) and the visibility states
 * of the symbol and action types.
 */
@ApiStatus.Internal
class SeDbObjectsFilterEditor(
  val selectedScope: SeSearchScopeInfo?,
  val symbolStates: List<SeTypeVisibilityStatePresentation>,
  val actionStates: List<SeTypeVisibilityStatePresentation>,
) : SeFilterEditor
