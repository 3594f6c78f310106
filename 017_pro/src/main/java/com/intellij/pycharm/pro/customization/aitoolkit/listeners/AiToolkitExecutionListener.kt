/*
 * Decides, each time a run or debug launch is scheduled, whether to offer the AI debugger install
 * tool window. processStartScheduled looks up the project and global settings services, then does
 * all further work in the project lifecycle coroutine scope. There it filters by executor, records
 * the first detection of AI-related imports, logs a run event, and finally builds the tool window
 * on the EDT. The executor filter uses the companion's allSupportedExecutors set.
 */
package com.intellij.pycharm.pro.customization.aitoolkit.listeners

import com.intellij.execution.ExecutionListener
import com.intellij.execution.executors.DefaultDebugExecutor
import com.intellij.execution.executors.DefaultRunExecutor
import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.readAction
import com.intellij.openapi.components.service
import com.intellij.pycharm.pro.customization.aitoolkit.createAiDebuggerInstallToolWindow
import com.intellij.pycharm.pro.customization.aitoolkit.AiToolkitHelperPluginCollector
import com.intellij.pycharm.pro.customization.aitoolkit.services.GlobalSettingsService
import com.intellij.pycharm.pro.customization.aitoolkit.services.ProjectLifecycleService
import com.intellij.pycharm.pro.customization.aitoolkit.services.ProjectSettingsService
import com.intellij.pycharm.pro.customization.aitoolkit.services.Requirements
import com.intellij.pycharm.pro.customization.aitoolkit.utility.RunnerCommon
import com.intellij.pycharm.pro.customization.aitoolkit.utility.hasImportsOfInterest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AiToolkitExecutionListener : ExecutionListener {

    override fun processStartScheduled(executorId: String, env: ExecutionEnvironment) {
        val project = env.project
        val projectLifecycle = project.service<ProjectLifecycleService>()
        val projectSettings = project.service<ProjectSettingsService>()
        val globalSettings = service<GlobalSettingsService>()

        val runProfile = env.runProfile
        // The work is launched as a coroutine, so scheduling the run is not blocked by the import
        // scan or the UI work.
        projectLifecycle.coroutineScope.launch {
            if (!RunnerCommon.isSupportedExecutor(executorId, runProfile, allSupportedExecutors)) {
                return@launch
            }

            if (!projectSettings.isAiProject) {
                // The import scan reads project state, so it runs inside a read action.
                val hasAiImports = readAction {
                    hasImportsOfInterest(project, Requirements.packagesOfInterest)
                }

                // The flag is set and the detection event is logged only on the first detection,
                // because later runs see importsOfInterestPresent already true.
                if (!projectSettings.importsOfInterestPresent && hasAiImports) {
                    projectSettings.importsOfInterestPresent = true
                    AiToolkitHelperPluginCollector.projectOfInterestDetected.log(project)
                }
            }

            // If any of these checks holds, the flow ends before the run event is logged.
            if (globalSettings.dontShowAgain || !projectSettings.isAiProject || isPluginInstalled() || isToolWindowShown(project)) {
                return@launch
            }

            val isActive = globalSettings.isActive()
            // The event is logged before the isActive check, so inactive states are still
            // recorded.
            AiToolkitHelperPluginCollector.runClicked.log(project, isActive)

            if (!isActive) {
                return@launch
            }

            // Creating the tool window is UI work and must happen on the EDT; whether it takes
            // focus follows the stored visibility setting.
            withContext(Dispatchers.EDT) {
                val shouldFocusToolWindow = projectSettings.isToolWindowVisible
                createAiDebuggerInstallToolWindow(project, shouldFocusToolWindow)
            }
        }
    }

    internal fun isPluginInstalled(): Boolean {
        // The plugin counts as installed when the plugin manager finds a plugin with this id.
        return PluginManagerCore.findPlugin(Requirements.pluginId) != null
    }

    companion object {
        /**
         * Only the default Run and Debug executors pass the executor filter.
         */
        internal val allSupportedExecutors = setOf(DefaultRunExecutor.EXECUTOR_ID, DefaultDebugExecutor.EXECUTOR_ID)
    }
}
