// Stands in for the host platform: inline completion providers, the events that call them and the handler of an editor.
package com.intellij.codeInsight.inline.completion

import com.intellij.codeInsight.inline.completion.session.InlineCompletionSession
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.util.UserDataHolder

data class InlineCompletionProviderID(val id: String)

interface InlineCompletionProvider {
  val id: InlineCompletionProviderID

  fun isEnabled(event: InlineCompletionEvent): Boolean

  companion object {
    val EP_NAME: ExtensionPointName<InlineCompletionProvider> = ExtensionPointName("com.intellij.inline.completion.provider")
  }
}

sealed interface InlineCompletionEvent {
  /**
   * A call made on purpose, for one provider, with data for it.
   */
  class ManualCall(val editor: Editor, val providerId: InlineCompletionProviderID, val additionalData: UserDataHolder) : InlineCompletionEvent {
    companion object
  }
}

class InlineCompletionRequest(val event: InlineCompletionEvent, val editor: Editor)

/**
 * Starts a session for an event when the event's provider takes it.
 */
class InlineCompletionHandler(val editor: Editor) {
  fun invokeEvent(event: InlineCompletionEvent) {
    val providerId = (event as? InlineCompletionEvent.ManualCall)?.providerId ?: return
    val provider = InlineCompletionProvider.EP_NAME.extensionList.firstOrNull { it.id == providerId } ?: return
    if (provider.isEnabled(event)) InlineCompletionSession.start(editor, provider)
  }
}
