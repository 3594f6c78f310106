/*
 * Shared constants and persisted state for the native ad listener. They cover the notification
 * group, the target plugin id and its install check, the libraries a project must use, and the
 * license type characters. Two application-level flags are stored in PropertiesComponent. Each
 * getter looks its value up again on every access.
 */
@file:JvmName("CadenceAdExecutionListenerKt")

package com.intellij.pycharm.pro.customization.cadence

import com.intellij.ide.plugins.PluginManager
import com.intellij.ide.util.PropertiesComponent
import com.intellij.notification.NotificationGroup
import com.intellij.notification.NotificationGroupManager
import com.intellij.openapi.extensions.PluginId

internal val CADENCE_NOTIFICATION_GROUP: NotificationGroup
  get() = NotificationGroupManager.getInstance().getNotificationGroup("JetBrains Cadence")

internal val cadencePluginId: PluginId
  get() = PluginId.getId("org.jetbrains.jettrain")

internal val isCadenceInstalled: Boolean
  get() = PluginManager.isPluginInstalled(cadencePluginId)

/**
 * A project must show every entry here in its dependencies or package usage.
 */
internal val TARGET_LIBRARIES = setOf("torch")

internal val NON_COMMERCIAL_LICENSE_TYPES = setOf('P', 'O')  // non commercial
internal val COMMERCIAL_LICENSE_TYPES = setOf('C')           // commercial

private const val NOTIFICATION_SHOWN_PROPERTY_KEY = "Cadence.Native.Ad.Shown"
private const val NOTIFICATION_SHOWN_V2_PROPERTY_KEY = "Cadence.Native.Ad.Shown.V2"

internal var notificationShown: Boolean
  get() = PropertiesComponent.getInstance().getBoolean(NOTIFICATION_SHOWN_PROPERTY_KEY)
  private set(value) {
    PropertiesComponent.getInstance().setValue(NOTIFICATION_SHOWN_PROPERTY_KEY, value)
  }

/**
 * Written by the listener after the notification shows; once true, processStartScheduled returns
 * early unless the registry override is on.
 */
internal var notificationShownV2: Boolean
  get() = PropertiesComponent.getInstance().getBoolean(NOTIFICATION_SHOWN_V2_PROPERTY_KEY)
  set(value) {
    PropertiesComponent.getInstance().setValue(NOTIFICATION_SHOWN_V2_PROPERTY_KEY, value)
  }
