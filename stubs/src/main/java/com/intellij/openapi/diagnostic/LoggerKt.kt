// Stands in for the host platform: the logger of the calling class.
@file:JvmName("LoggerKt")
package com.intellij.openapi.diagnostic

inline fun <reified T : Any> T.thisLogger(): Logger = Logger.getInstance(T::class.java)

inline fun Logger.debug(message: () -> String) = debug(message())

inline fun <reified T : Any> logger(): Logger = Logger.getInstance(T::class.java)
