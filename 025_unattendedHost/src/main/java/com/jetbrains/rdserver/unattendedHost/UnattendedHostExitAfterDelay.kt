package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.ApplicationManager
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

// Waits for the given number of milliseconds, then exits the application.
internal suspend fun unattendedHostExitAfterDelay(delayMillis: Int) {
    if (!UnattendedHostRemoteControlHandler.isDisabled()) {
        delay(delayMillis.milliseconds)
    }
    ApplicationManager.getApplication().exit()
}
