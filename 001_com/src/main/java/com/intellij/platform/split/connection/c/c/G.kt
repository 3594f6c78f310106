package com.intellij.platform.split.connection.c.c

/** A retry policy: the interval between attempts. */
class G(interval: Any) : e(interval)
