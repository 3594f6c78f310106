package com.intellij.database.sql.frontend.impl

import com.intellij.openapi.project.Project
import com.intellij.platform.searchEverywhere.SeSession
import com.intellij.platform.searchEverywhere.frontend.SeTab
import com.intellij.platform.searchEverywhere.frontend.SeTabFactory
import com.intellij.platform.searchEverywhere.frontend.resultsProcessing.SeTabDelegate
import org.jetbrains.annotations.ApiStatus

/** Makes the database tab, served by the items provider registered under the tab's id. */
@ApiStatus.Internal
class SeDbObjectsTabFactory : SeTabFactory {
  override val id: String
    get() = SeDbObjectsTab.ID

  override fun getTab(project: Project, session: SeSession): SeTab =
    SeDbObjectsTab(SeTabDelegate(project, session, listOf(SeDbObjectsTab.ID)))
}
