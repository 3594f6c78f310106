package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.serviceContainer.ComponentManagerImpl
import com.intellij.ui.viewModel.extraction.ToolWindowViewModelExtractor

/** The factory of the tool window registered (`toolWindow` point) under [id]. */
internal fun findToolWindowFactory(id: String): ToolWindowFactory? =
  (ApplicationManager.getApplication() as ComponentManagerImpl).extensionArea.getAdapters("com.intellij.toolWindow")
    .firstOrNull { it.extension.attributes()["id"] == id }?.instance as? ToolWindowFactory

/** The first registered view-model extractor that applies to the tool window [id]. */
@Suppress("UNUSED_PARAMETER")
internal fun findViewModelExtractor(id: String, session: ClientProjectSession): ToolWindowViewModelExtractor? =
  ToolWindowViewModelExtractor.EP_NAME.extensionList.firstOrNull { it.isApplicable(id) }
