// Stands in for the host platform: the starter that opens the IDE's frame; here it opens the projects named by its arguments.
package com.intellij.idea

import com.intellij.ide.AppLifecycleListener
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ModernApplicationStarter
import com.intellij.openapi.project.ProjectManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

open class IdeStarter : ModernApplicationStarter() {
  override suspend fun start(args: List<String>) {
    val app = ApplicationManager.getApplication()
    coroutineScope { openProjectIfNeeded(args, app, this, app.messageBus.syncPublisher(AppLifecycleListener.TOPIC)) }
  }

  protected open suspend fun openProjectIfNeeded(args: List<String>, app: Application, coroutineScope: CoroutineScope, publisher: AppLifecycleListener) {
    publisher.appFrameCreated(args)
    args.drop(1).filterNot { it.startsWith("-") }.forEach { ProjectManager.getInstance().loadAndOpenProject(it) }
  }
}
