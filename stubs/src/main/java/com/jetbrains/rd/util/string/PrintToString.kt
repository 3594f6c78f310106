// Stands in for the host platform: the protocol framework's printing of a value for logs.
package com.jetbrains.rd.util.string

fun Any?.printToString(): String = toString()
