// Stands in for the host platform: work run once a project is opened, registered as postStartupActivity.
package com.intellij.openapi.startup

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project
import kotlinx.coroutines.runBlocking

interface ProjectActivity {
  suspend fun execute(project: Project)
}

private val POST_STARTUP_ACTIVITY = ExtensionPointName<ProjectActivity>("com.intellij.postStartupActivity")

/** Runs every registered activity for the opened [project], in turn; one that fails is logged. */
fun runProjectActivities(project: Project) {
  for (activity in POST_STARTUP_ACTIVITY.extensionList) {
    try {
      runBlocking { activity.execute(project) }
    }
    catch (e: Exception) {
      Logger.getInstance(ProjectActivity::class.java).warn("Startup activity ${activity.javaClass.name} failed", e)
    }
  }
}
