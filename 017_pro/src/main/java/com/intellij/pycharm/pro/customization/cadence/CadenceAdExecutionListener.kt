/*
 * Listens for scheduled runs and shows an informational notification offering to install or update
 * the plugin named by cadencePluginId. It shows at most once per listener instance, and only while
 * the persisted V2 flag is unset. The eligibility check runs on a pooled thread. The project's
 * Python dependencies plus its recorded package usage must contain every TARGET_LIBRARIES entry,
 * and the license metadata and campaign state must qualify. Showing the notification and setting
 * the flag are then posted to the UI thread. A registry key forces display on every scheduled run
 * and skips all checks.
 */
package com.intellij.pycharm.pro.customization.cadence

import com.intellij.execution.ExecutionListener
import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.ide.plugins.DynamicPlugins
import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.notification.NotificationAction
import com.intellij.notification.NotificationType
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.runReadAction
import com.intellij.openapi.extensions.PluginId
import com.intellij.openapi.project.Project
import com.intellij.openapi.updateSettings.impl.pluginsAdvertisement.PluginsAdvertiser
import com.intellij.openapi.util.registry.Registry
import com.intellij.pycharm.pro.customization.cadence.CadenceBundle.message
import com.intellij.pycharm.pro.customization.cadence.impl.NotificationCampaignImpl
import com.intellij.ui.JBAccountInfoService
import com.intellij.ui.LicensingFacade
import com.jetbrains.python.extensions.sdk
import com.jetbrains.python.packaging.PyPackageName
import com.jetbrains.python.packaging.management.PythonPackageManager
import com.jetbrains.python.sdk.PythonSdkUtil
import com.jetbrains.python.statistics.PyPackageUsageStatistics
import com.jetbrains.python.statistics.getModules
import java.util.concurrent.atomic.AtomicBoolean

internal class CadenceAdExecutionListener : ExecutionListener {

  /**
   * Decides whether the campaign is active and, for commercial licenses, whether a given account
   * token should see the notification.
   */
  private val notificationCampaign: NotificationCampaign = NotificationCampaignImpl()

  /**
   * Guards against concurrent pooled tasks that start before the persisted flag is written, so at
   * most one notification appears per listener instance; it is never reset.
   */
  private val shownInThisSession = AtomicBoolean(false)

  override fun processStartScheduled(executorId: String, env: ExecutionEnvironment) {
    val project = env.project
    // With this key on, the notification shows as "unseen" on every scheduled run, bypassing the
    // license, library and shown-flag checks and never setting the flag.
    if (Registry.`is`("cadence.always.show.native.ad")) {
      showNotification(project, "unseen")
      return
    }

    // The flag is persisted, so once it is set, later sessions also skip the background work.
    if (notificationShownV2) return
    ApplicationManager.getApplication().executeOnPooledThread {
      val facade = LicensingFacade.getInstance() ?: return@executeOnPooledThread
      if (!shouldShowNotification(project, facade)) {
        return@executeOnPooledThread
      }
      // The guard is claimed only after eligibility passes, so an ineligible run does not block a
      // later eligible one.
      if (!shownInThisSession.compareAndSet(false, true)) return@executeOnPooledThread

      // "installed" wins over the older shown flag; an installed plugin with that flag set still
      // yields "installed".
      val userGroup = when {
        isCadenceInstalled -> "installed"
        notificationShown -> "saw_notification"
        else -> "unseen"
      }
      ApplicationManager.getApplication().invokeLater {
        showNotification(project, userGroup)
        // The flag is set only after the notification has been created and shown on the UI thread.
        notificationShownV2 = true
      }
    }
  }

  /**
   * Logs the display first, then chooses texts and display id from the group; any group other than
   * the two named ones falls back to the unseen variants.
   */
  private fun showNotification(project: Project, userGroup: String) {
    CadenceNativeAdCollector.notificationShown.log(project, userGroup)

    val title = when {
      userGroup == "saw_notification" -> message("cadence.native.ad.notification.seen.title")
      userGroup == "installed" -> message("cadence.native.ad.notification.installed.title")
      else -> message("cadence.native.ad.notification.unseen.title")
    }
    val content = when {
      userGroup == "saw_notification" -> message("cadence.native.ad.notification.seen.content")
      userGroup == "installed" -> message("cadence.native.ad.notification.installed.content")
      else -> message("cadence.native.ad.notification.unseen.content")
    }
    val actionText = when {
      userGroup == "saw_notification" -> message("cadence.native.ad.notification.seen.action")
      userGroup == "installed" -> message("cadence.native.ad.notification.installed.action")
      else -> message("cadence.native.ad.notification.unseen.action")
    }
    val displayId = when {
      userGroup == "saw_notification" -> "seen"
      userGroup == "installed" -> "installed"
      else -> "unseen"
    }
    val notification = CADENCE_NOTIFICATION_GROUP
      .createNotification(title, content, NotificationType.INFORMATION)
      .setDisplayId(displayId)

    // The click is logged and the notification expired only from updateOrInstallPlugin's success
    // callback.
    notification.addAction(NotificationAction.create(actionText) { _, it ->
      updateOrInstallPlugin(project, cadencePluginId) {
        CadenceNativeAdCollector.notificationInstallClicked.log(project, userGroup)
        it.expire()
      }
    }).notify(project)
  }

  private fun shouldShowNotification(project: Project, facade: LicensingFacade): Boolean =
    containsTargetLibraries(project) && isEligibleLicense(facade)

  /**
   * Merges declared dependencies with recorded package usage; with TARGET_LIBRARIES as {"torch"},
   * a project qualifies if either source lists "torch".
   */
  private fun containsTargetLibraries(project: Project): Boolean {
    val libraries = getRequirements(project).plus(getListedLibraries(project))
    return TARGET_LIBRARIES.all { it in libraries }
  }

  /**
   * Collects dependency names from each module whose SDK is a Python SDK, inside a read action;
   * any exception yields an empty set, which fails the library check.
   */
  private fun getRequirements(project: Project): Set<String> =
    try {
      runReadAction {
        getModules(project).mapNotNull {
          val sdk = it.sdk ?: return@mapNotNull null
          if (!PythonSdkUtil.isPythonSdk(sdk)) return@mapNotNull null
          val packageManager = PythonPackageManager.forSdk(project, sdk)
          val requirements = packageManager.dependencyManager?.dependencies ?: emptyList()
          requirements.map { it.name }
        }.flatten().toSet()
      }
    }
    catch (_: Exception) {
      emptySet()
    }

  /**
   * Takes package names from usage statistics and normalizes them, dropping entries without a
   * name; any exception yields an empty set.
   */
  private fun getListedLibraries(project: Project): Set<String> = try {
    PyPackageUsageStatistics.getInstance(project).state.statistics.keys
      .mapNotNull { it.name?.let { PyPackageName.normalizePackageName(it) } }
      .toSet()
  }
  catch (_: Exception) {
    emptySet()
  }

  /**
   * Reads the character at index 10 of the license metadata, so metadata that is missing or
   * shorter than 11 characters is ineligible. Non-commercial types need only an active campaign.
   * Commercial ones also need an account id token that the campaign accepts. Any other type is
   * ineligible.
   */
  private fun isEligibleLicense(facade: LicensingFacade): Boolean {
    val meta = facade.metadata ?: return false
    if (meta.length <= 10) return false
    if (meta[10] in NON_COMMERCIAL_LICENSE_TYPES) {
      return notificationCampaign.isActive
    }
    if (meta[10] in COMMERCIAL_LICENSE_TYPES) {
      if (!notificationCampaign.isActive) return false
      val token = JBAccountInfoService.getInstance()?.idToken ?: return false
      return notificationCampaign.shouldShowNotification(token)
    }
    return false
  }

  private fun updateOrInstallPlugin(
    project: Project,
    pluginId: PluginId,
    onSuccess: Runnable,
  ) {
    val oldDescriptor = PluginManagerCore.findPlugin(pluginId)
    // An enabled copy is unloaded first, flagged as an update and waiting for its class loader,
    // without being disabled.
    if (oldDescriptor?.isEnabled == true) {
      val options = DynamicPlugins.UnloadPluginOptions()
        .withUpdate(true)
        .withWaitForClassloaderUnload(true)
        .withDisable(false)
      DynamicPlugins.unloadPlugin(oldDescriptor, options)
    }
    // onSuccess runs only through this install callback.
    PluginsAdvertiser.installAndEnable(project, setOf(pluginId)) { onSuccess.run() }
  }
}
