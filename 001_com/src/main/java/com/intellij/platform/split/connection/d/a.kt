package com.intellij.platform.split.connection.d

/** The state of one wire of a client's connection. */
sealed class a
