// Stands in for the host platform: string helpers.
package com.intellij.util.text

fun String?.nullize(): String? = if (isNullOrEmpty()) null else this
