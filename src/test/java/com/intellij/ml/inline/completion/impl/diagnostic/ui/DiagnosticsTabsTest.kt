package com.intellij.ml.inline.completion.impl.diagnostic.ui

import com.intellij.ml.diagnostics.ui.DiagnosticsTabProvider
import com.intellij.ml.inline.completion.impl.cache.MLInlineCompletionCacheController
import com.intellij.ml.inline.completion.impl.diagnostic.MLCompletionDiagnosticsMockService
import com.intellij.ml.inline.completion.impl.diagnostic.MLCompletionDiagnosticsMockService.StreamingMode
import com.intellij.ml.inline.completion.impl.diagnostic.NativeServerEvent
import com.intellij.ml.inline.completion.impl.diagnostic.PluginCacheType
import com.intellij.ml.inline.completion.impl.diagnostic.fireNativeServerEvent
import com.intellij.ml.inline.completion.impl.diagnostic.ui.server.NativeServerDiagnostic
import com.intellij.ml.inline.completion.impl.id.NativeServerId
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.ToolWindow
import com.intellij.ui.components.JBList
import com.intellij.ui.components.JBTextArea
import com.intellij.ui.content.ContentFactory
import java.awt.Component
import java.awt.Container
import javax.swing.JButton
import javax.swing.JComboBox
import javax.swing.JComponent
import kotlin.time.Duration.Companion.milliseconds
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

internal fun Component.descendants(): Sequence<Component> =
  sequenceOf(this) + ((this as? Container)?.components?.asSequence()?.flatMap { it.descendants() } ?: emptySequence())

class DiagnosticsTabsTest {
  private val toolWindow = object : ToolWindow {
    override fun getId() = "ML Diagnostics"
  }
  private val project = ProjectManager.getInstance().loadAndOpenProject("/work/ml-diagnostics")

  private fun openTab(title: String): Pair<com.intellij.openapi.Disposable, JComponent> {
    val provider = DiagnosticsTabProvider.EP_NAME.extensionList.single { it.title == title }
    val disposable = provider.init(toolWindow)
    return disposable to provider.createTabView(ContentFactory.getInstance(), project, toolWindow)
  }

  @Test
  fun `the mock tab stores a mock with its streaming mode, invalidates the caches and clears the mock`() {
    val (_, view) = openTab("Completion mocks")
    val cache = MLInlineCompletionCacheController.getCache(PluginCacheType.EXACT).apply { put("fun f", listOf("() = 1")) }
    val buttons = view.descendants().filterIsInstance<JButton>().associateBy { it.text }
    assertFalse(buttons.getValue("Reset Mock").isEnabled)

    view.descendants().filterIsInstance<JBTextArea>().single().text = "return 42"
    view.descendants().filterIsInstance<JComboBox<*>>().single().selectedIndex = 1
    buttons.getValue("Add Mock").doClick()

    val mock = MLCompletionDiagnosticsMockService.getInstance().mockResponse!!
    assertEquals("return 42", mock.text)
    assertEquals(StreamingMode.CharByChar(10.milliseconds), mock.streamingMode)
    assertTrue(cache.isEmpty())
    assertTrue(buttons.getValue("Reset Mock").isEnabled)

    buttons.getValue("Reset Mock").doClick()
    assertNull(MLCompletionDiagnosticsMockService.getInstance().mockResponse)
    assertFalse(buttons.getValue("Reset Mock and Plugin Caches").isEnabled)
  }

  @Test
  fun `the native server tab lists one entry per server id until it is disposed`() {
    val (disposable, view) = openTab("Native Servers")
    val a = NativeServerId("completion-a")
    fireNativeServerEvent(NativeServerEvent(a, processState = "RUNNING"))
    fireNativeServerEvent(NativeServerEvent(NativeServerId("completion-b"), address = "127.0.0.1:5005"))
    fireNativeServerEvent(NativeServerEvent(a, grpcChannelState = "READY"))

    val model = view.descendants().filterIsInstance<JBList<NativeServerDiagnostic>>().single().model
    val servers = (0 until model.size).map { model.getElementAt(it) }
    assertEquals(listOf("completion-a", "completion-b"), servers.map { it.nativeServerId.name })
    assertEquals(listOf("Process: RUNNING", "gRPC channel: READY"), listOf(servers[0].processState.text, servers[0].grpcChannelState.text))
    assertEquals("Address: 127.0.0.1:5005", servers[1].address.text)

    Disposer.dispose(disposable)
    fireNativeServerEvent(NativeServerEvent(NativeServerId("completion-c")))
    assertEquals(2, model.size)
  }
}
