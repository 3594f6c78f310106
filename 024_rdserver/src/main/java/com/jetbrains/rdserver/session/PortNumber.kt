/*
 * Wraps an Int port number as a SessionEvent data class, so equality and hashing compare value.
 */
package com.jetbrains.rdserver.session

data class PortNumber(val value: Int) : SessionEvent
