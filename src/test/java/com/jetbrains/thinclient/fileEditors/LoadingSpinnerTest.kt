package com.jetbrains.thinclient.fileEditors

import com.intellij.openapi.fileEditor.impl.EditorComposite
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class LoadingSpinnerTest {
  @Test
  fun `the spinner shows after its delay unless the wait is cancelled, and a composite is awaited`() = runBlocking {
    val shown = ThinClientTabIconHolder()
    launch { shown.delayLoadingSpinner(); shown.showLoadingSpinner() }.join()
    assertTrue(shown.loadingSpinner)

    val cancelled = ThinClientTabIconHolder()
    val waiting = launch { cancelled.delayLoadingSpinner(); cancelled.showLoadingSpinner() }
    cancelLoadingSpinnerWaiting(waiting)
    waiting.join()
    assertFalse(cancelled.loadingSpinner)

    val composite = EditorComposite()
    val opened = async { waitForCompositeAvailable(composite) }
    yield()
    assertFalse(opened.isCompleted)
    composite.setAvailable()
    opened.await()
  }
}
