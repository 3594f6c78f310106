// Stands in for the host platform: runs a read action; the stand-in has no read lock to take.
package com.intellij.openapi.application

fun <T> runReadAction(action: () -> T): T = action()
