package com.jetbrains.rdserver.editors

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.Key

private val TEXT_CONTROL_ID = Key.create<String>("rdserver.textControlId")

/** The id of the text control that shows this editor on a client, when a client shows it. */
val Editor.textControlId: String? get() = getUserData(TEXT_CONTROL_ID)
