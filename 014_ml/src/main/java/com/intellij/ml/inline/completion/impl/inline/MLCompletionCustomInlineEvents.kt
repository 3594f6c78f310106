/*
 * Attaches an ML-specific purpose to manual inline completion events by storing it in the event's
 * additional user data under a private key. The factory extensions build such events either for
 * one provider or for each registered MLInlineCompletionProvider. The predicates read the purpose
 * back, and invokeUntilSessionCreated fires a list of these events in order until the editor has a
 * completion session.
 */
package com.intellij.ml.inline.completion.impl.inline

import com.intellij.codeInsight.inline.completion.InlineCompletionEvent
import com.intellij.codeInsight.inline.completion.InlineCompletionHandler
import com.intellij.codeInsight.inline.completion.InlineCompletionProvider
import com.intellij.codeInsight.inline.completion.InlineCompletionProviderID
import com.intellij.codeInsight.inline.completion.session.InlineCompletionSession
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.UserDataHolderBase

private val MANUAL_CALL_PURPOSE_KEY = Key.create<MLCompletionManualCallPurpose>("ml.inline.completion.manual.call.purpose")

/**
 * Returns null for manual calls whose data lacks this key, such as those not built by the
 * factories below.
 */
fun InlineCompletionEvent.ManualCall.getPurposeOrNull(): MLCompletionManualCallPurpose? = additionalData.getUserData(MANUAL_CALL_PURPOSE_KEY)

fun InlineCompletionEvent.isShowRemainingMultilineEvent(): Boolean =
    this is InlineCompletionEvent.ManualCall && getPurposeOrNull() is MLCompletionManualCallPurpose.ShowRemainingMultiline

fun InlineCompletionEvent.isRemDevLookupFirstLine(): Boolean =
    this is InlineCompletionEvent.ManualCall && getPurposeOrNull() is MLCompletionManualCallPurpose.RemDevLookupFirstLine

fun InlineCompletionEvent.ManualCall.Companion.create(
    editor: Editor,
    providerId: InlineCompletionProviderID,
    purpose: MLCompletionManualCallPurpose,
): InlineCompletionEvent.ManualCall =
    InlineCompletionEvent.ManualCall(
        editor,
        providerId,
        UserDataHolderBase().also { it.putUserData(MANUAL_CALL_PURPOSE_KEY, purpose) },
    )

fun InlineCompletionEvent.ManualCall.Companion.createForProviders(
    editor: Editor,
    purpose: MLCompletionManualCallPurpose
) : List<InlineCompletionEvent.ManualCall> {
    // All events in the returned list share this one holder.
    val data = UserDataHolderBase().also { it.putUserData(MANUAL_CALL_PURPOSE_KEY, purpose) }
    // Keeps extension-point order and drops each provider that is not an
    // MLInlineCompletionProvider, so the result is empty if none is registered.
    return InlineCompletionProvider.EP_NAME.extensionList.mapNotNull { provider ->
        if (provider is MLInlineCompletionProvider) {
            InlineCompletionEvent.ManualCall(editor, provider.id, data)
        } else {
            null
        }
    }
}

fun List<InlineCompletionEvent.ManualCall>.invokeUntilSessionCreated(handler: InlineCompletionHandler) {
    for (event in this) {
        // Checked before each invocation, so once an event starts a session the remaining events
        // are skipped. A session that already exists means no event is invoked.
        if (InlineCompletionSession.getOrNull(handler.editor) != null) break
        handler.invokeEvent(event)
    }
}
