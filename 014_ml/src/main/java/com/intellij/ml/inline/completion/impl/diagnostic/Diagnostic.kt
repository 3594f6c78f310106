package com.intellij.ml.inline.completion.impl.diagnostic

import com.intellij.lang.Language
import com.intellij.ml.diagnostics.DiagnosableFeature
import com.intellij.ml.inline.completion.impl.cache.MLInlineCompletionCacheController
import com.intellij.ml.inline.completion.impl.id.NativeServerId
import com.intellij.openapi.Disposable
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.Disposer
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.time.Duration

val inlineCompletionFeature: DiagnosableFeature = DiagnosableFeature("ml.inline.completion", "Inline completion")

enum class PluginCacheType { EXACT, PREFIX }

class PreviewContext(val prefix: String, val suffix: String, val language: Language)

class MLCompletionLogger(private val logger: Logger) {
  fun info(message: String) = logger.info(message)
}

/**
 * Holds the mock response that diagnostics put in place of the model's answer.
 */
class MLCompletionDiagnosticsMockService {
  sealed class StreamingMode(val displayedName: String) {
    data object Disabled : StreamingMode("Disabled")
    data class CharByChar(val delay: Duration) : StreamingMode("Char by char ($delay)")
    data class LineByLine(val delay: Duration) : StreamingMode("Line by line ($delay)")
  }

  class MockResponse(val text: String, val streamingMode: StreamingMode)

  @Volatile
  var mockResponse: MockResponse? = null
    private set

  fun addMockResponse(text: String, streamingMode: StreamingMode) {
    mockResponse = MockResponse(text, streamingMode)
    MLInlineCompletionCacheController.invalidateAllCaches()
  }

  fun clearMock() {
    mockResponse = null
  }

  companion object {
    fun getInstance(): MLCompletionDiagnosticsMockService =
      ApplicationManager.getApplication().getService(MLCompletionDiagnosticsMockService::class.java)
  }
}

/**
 * What a native completion server reports: its process state, its gRPC channel state or its address.
 */
class NativeServerEvent(val serverId: NativeServerId, val processState: String? = null, val grpcChannelState: String? = null, val address: String? = null)

private val nativeServerListeners = CopyOnWriteArrayList<(NativeServerEvent) -> Unit>()

fun addNativeServerEventsListener(parentDisposable: Disposable, listener: (NativeServerEvent) -> Unit) {
  nativeServerListeners.add(listener)
  Disposer.register(parentDisposable) { nativeServerListeners.remove(listener) }
}

fun fireNativeServerEvent(event: NativeServerEvent) {
  nativeServerListeners.forEach { it(event) }
}
