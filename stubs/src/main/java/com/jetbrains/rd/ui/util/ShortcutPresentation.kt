// Stands in for the host platform: the texts of a shortcut set's key strokes.
package com.jetbrains.rd.ui.util

import com.intellij.openapi.actionSystem.ShortcutSet

fun ShortcutSet.getStringPresentation(): List<String> = keyStrokes.map { it.toString().replace("pressed ", "") }
