package com.intellij.platform.split.connection.c.c

/** A set of connection limits. */
interface s
