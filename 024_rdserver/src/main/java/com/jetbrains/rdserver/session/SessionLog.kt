/*
 * Provides a top-level Logger whose category comes from the SessionController class.
 */
package com.jetbrains.rdserver.session

import com.intellij.openapi.diagnostic.Logger

val logger: Logger = Logger.getInstance(SessionController::class.java)
