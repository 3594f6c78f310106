package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.ApplicationManager
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

// Waits for the given number of milliseconds, then forces the application to exit.
internal suspend fun unattendedHostForceExitAfterDelay(delayMillis: Int) {
    if (UnattendedHostRemoteControlHandler.isEnabled()) {
        delay(delayMillis.milliseconds)
    }
    ApplicationManager.getApplication().exit(true, true, true)
}
