package com.intellij.pycharm.pro.customization.aitoolkit.listeners

import com.intellij.execution.ExecutionManager
import com.intellij.execution.configurations.ConfigurationFactory
import com.intellij.execution.configurations.ConfigurationType
import com.intellij.execution.configurations.RunConfigurationBase
import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.projectRoots.impl.ProjectJdkImpl
import com.intellij.openapi.updateSettings.impl.pluginsAdvertisement.PluginsAdvertiser
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.pycharm.pro.customization.aitoolkit.AiDebuggerInstallToolWindow
import com.intellij.pycharm.pro.customization.aitoolkit.services.Requirements
import com.jetbrains.python.run.PythonRunConfiguration
import com.sun.net.httpserver.HttpServer
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.awt.Container
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.file.Files
import java.util.concurrent.atomic.AtomicInteger
import javax.swing.JButton
import kotlin.io.path.writeText

class AiToolkitExecutionListenerTest {
  private val heads = AtomicInteger()
  private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
    createContext("/is-active") { exchange ->
      if (exchange.requestMethod == "HEAD") heads.incrementAndGet()
      exchange.sendResponseHeaders(200, -1)
      exchange.close()
    }
    start()
  }

  init {
    Registry.get("aitoolkit.isActive.url").setValue("http://127.0.0.1:${server.address.port}/is-active")
    Registry.get("aitoolkit.toolWindow.dontShowAgain").setValue(false)
    Registry.get("python.free.tier").setValue(false)
  }

  @AfterEach
  fun tearDown() {
    server.stop(0)
    Registry.get("python.free.tier").setValue(false)
    Registry.get("aitoolkit.toolWindow.dontShowAgain").setValue(false)
  }

  /** Runs a script that imports langgraph, open in an editor, with an interpreter of [version]; gives the install tool window after a while. */
  private fun run(version: String, executor: String = "Run"): Pair<Project, Any?> {
    val root = Files.createTempDirectory("ai-project")
    val script = root.resolve("agent.py").apply { writeText("import os\nfrom langgraph.graph import StateGraph\n") }
    val project = ProjectManager.getInstance().loadAndOpenProject(root.toString())
    FileEditorManager.getInstance(project).openFile(LocalFileSystem.getInstance().findFileByNioFile(script)!!)
    val factory = object : ConfigurationFactory(object : ConfigurationType {
      override val id = "Python"
      override val displayName = "Python"
      override val configurationFactories: Array<ConfigurationFactory> get() = emptyArray()
    }) {
      override val id = "Python"
      override fun createTemplateConfiguration(project: Project): RunConfigurationBase = PythonRunConfiguration(project, this, "agent")
    }
    val configuration = (factory.createTemplateConfiguration(project) as PythonRunConfiguration).apply {
      sdk = ProjectJdkImpl("Python", "/usr/bin/python3", version)
    }
    project.messageBus.syncPublisher(ExecutionManager.EXECUTION_TOPIC).processStartScheduled(executor, ExecutionEnvironment(project, configuration))
    val end = System.currentTimeMillis() + 3_000
    while (System.currentTimeMillis() < end && ToolWindowManager.getInstance(project).getToolWindow(AiDebuggerInstallToolWindow.Id)?.contentManager?.contents.isNullOrEmpty()) {
      Thread.sleep(50)
    }
    return project to ToolWindowManager.getInstance(project).getToolWindow(AiDebuggerInstallToolWindow.Id)
  }

  @Test
  fun `a run importing langgraph on Python 3 8 or later opens the install tool window`() {
    val (project, toolWindow) = run("Python 3.11.2")
    assertEquals(1, heads.get())
    val install = buttons(ToolWindowManager.getInstance(project).getToolWindow(AiDebuggerInstallToolWindow.Id)!!.contentManager.contents.single().component)
      .single { it.text == "Install Plugin" }
    assertEquals(false, Registry.`is`("aitoolkit.toolWindow.dontShowAgain"))
    install.doClick()
    assertEquals(setOf(Requirements.pluginId), PluginsAdvertiser.installRequests.last())
    assertTrue(toolWindow != null)
  }

  @Test
  fun `the free tier, an older Python, another executor and a dismissed notice open nothing`() {
    Registry.get("python.free.tier").setValue(true)
    assertNull(run("Python 3.11.2").second)
    Registry.get("python.free.tier").setValue(false)
    assertNull(run("Python 3.7.9").second)
    assertNull(run("Python 3.11.2", executor = "Profile").second)
    Registry.get("aitoolkit.toolWindow.dontShowAgain").setValue(true)
    assertNull(run("Python 3.11.2").second)
    assertEquals(0, heads.get())
  }

  private fun buttons(container: Container): List<JButton> =
    container.components.flatMap { if (it is JButton) listOf(it) else if (it is Container) buttons(it) else emptyList() }
}
