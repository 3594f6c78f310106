/*
 * Sealed root of session events, so implementations sit in this module and package.
 */
package com.jetbrains.rdserver.session

sealed interface SessionEvent
