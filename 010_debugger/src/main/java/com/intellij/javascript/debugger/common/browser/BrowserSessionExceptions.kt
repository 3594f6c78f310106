package com.intellij.javascript.debugger.common.browser

class FailedToStartSessionException(message: String?) : Exception(message)

class SessionCancelledException(message: String?) : Exception(message)
