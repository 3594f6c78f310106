// Stands in for the host platform: the starter that opens the IDE's frame; here it opens the projects named by its arguments.
package com.intellij.idea

import com.intellij.openapi.application.ModernApplicationStarter
import com.intellij.openapi.project.ProjectManager

open class IdeStarter : ModernApplicationStarter() {
  override suspend fun start(args: List<String>) {
    args.drop(1).filterNot { it.startsWith("-") }.forEach { ProjectManager.getInstance().loadAndOpenProject(it) }
  }
}
