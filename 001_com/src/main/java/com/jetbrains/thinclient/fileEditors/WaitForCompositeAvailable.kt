package com.jetbrains.thinclient.fileEditors

import com.intellij.openapi.fileEditor.impl.EditorComposite

/**
 * Suspends until the editor composite becomes available.
 *
 * @see EditorComposite.waitForAvailable
 */
internal suspend fun waitForCompositeAvailable(
  composite: EditorComposite
) {
  composite.waitForAvailable()
}
