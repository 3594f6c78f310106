// Stands in for the host platform: a failed result is logged and gives null.
package com.intellij.openapi.diagnostic

fun <T> Result<T>.getOrLogException(logger: Logger): T? = onFailure { logger.error(it.message ?: it.javaClass.name, it) }.getOrNull()
