package com.intellij.platform.split.connection.d

/** A wire that the backend declined. */
class k(val answer: G) : a()
