package com.intellij.python.dap

import com.intellij.execution.ExecutionException
import com.intellij.execution.configurations.ConfigurationType
import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.projectRoots.ProjectJdkTable
import com.intellij.openapi.projectRoots.impl.ProjectJdkImpl
import com.intellij.platform.dap.DapDebugRunner
import com.intellij.platform.dap.DapLaunchArgumentsProvider
import com.intellij.platform.dap.DapStartRequest
import com.intellij.platform.dap.xdebugger.DapXDebugProcess
import com.intellij.python.dap.attach.PythonDapAttachConfiguration
import com.intellij.python.dap.run.PythonDapRunConfiguration
import com.intellij.python.dap.run.PythonDapRunConfigurationType
import com.intellij.python.dap.run.editor.PythonDapRunConfigurationEditor
import com.intellij.util.net.NetUtils
import com.intellij.xdebugger.XDebuggerManager
import com.intellij.xdebugger.impl.XDebugSessionImpl
import com.jetbrains.python.debugger.PyLineBreakpointType
import com.jetbrains.python.remote.PyRemoteSdkAdditionalData
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.nio.file.Files
import java.nio.file.Path
import kotlin.io.path.writeText

class PythonDapTest {
  private val root: Path = Files.createTempDirectory("dap-project").toRealPath()
  private val script: Path = root.resolve("main.py").apply {
    writeText("import sys\nprint('hello', sys.argv[1])\nx = 1\nprint('done', x)\n")
  }
  private val project: Project = ProjectManager.getInstance().loadAndOpenProject(root.toString())
  private val python = ProjectJdkImpl("Python", "/usr/bin/python3", "Python 3")
  private var session: XDebugSessionImpl? = null
  private var listener: Process? = null

  init {
    System.setProperty("python.helpers.path", "/usr/lib/python3/dist-packages")
    ProjectJdkTable.getInstance().addJdk(python)
  }

  @AfterEach
  fun tearDown() {
    session?.let { (it.debugProcess as DapXDebugProcess).stop() }
    listener?.destroy()
  }

  private fun factory(index: Int) =
    ConfigurationType.CONFIGURATION_TYPE_EP.extensionList.filterIsInstance<PythonDapRunConfigurationType>().single().configurationFactories[index]

  private fun runConfiguration() = (factory(0).createTemplateConfiguration(project) as PythonDapRunConfiguration).apply {
    setSdk(python)
    setProgramPath("main.py")
    setWorkingDirectory(root.toString())
    setScriptParameters("world")
  }

  private fun attachConfiguration(address: String?) = (factory(1).createTemplateConfiguration(project) as PythonDapAttachConfiguration).apply {
    remoteAddress = address
    remoteRoot = root.toString()
  }

  private fun start(profile: com.intellij.execution.configurations.RunProfile): XDebugSessionImpl =
    runBlocking { withTimeout(60_000) { DapDebugRunner.startDebugSession(ExecutionEnvironment(project, profile)) } }.also { session = it }

  private fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!condition() && System.currentTimeMillis() < end) Thread.sleep(50)
    assertTrue(condition())
  }

  @Test
  fun `launch stops at the line breakpoint and prints the output`() {
    XDebuggerManager.getInstance(project).breakpointManager.addLineBreakpoint(PyLineBreakpointType(), script.toString(), 2)
    val session = start(runConfiguration())
    waitFor { session.currentPosition != null }
    assertEquals(script.toString() to 2, session.currentPosition)
    waitFor { "hello world\n" in session.consoleText }
    assertTrue("done" !in session.consoleText)
    (session.debugProcess as DapXDebugProcess).resume()
    waitFor { "done 1\n" in session.consoleText }
  }

  @Test
  fun `launch arguments reject no SDK, a remote SDK and a WSL script`() {
    val provider = DapLaunchArgumentsProvider.EP_NAME.extensionList.filterIsInstance<PythonDapLaunchArgumentsProvider>().single()
    val arguments = provider.getLaunchArguments(project, runConfiguration())
    assertEquals(listOf("world"), arguments.arguments["args"])
    assertEquals(script.toString(), arguments.arguments["program"])
    assertTrue("env" !in arguments.arguments)
    val errors = listOf(runConfiguration().apply { setSdk(null) },
                        runConfiguration().apply { setSdk(ProjectJdkImpl("R", "/usr/bin/python3", "Python 3").apply { sdkAdditionalData = PyRemoteSdkAdditionalData("/usr/bin/python3") }) },
                        runConfiguration().apply { setWorkingDirectory(null); setProgramPath("""\\wsl$\Debian\home\main.py""") })
      .map { assertThrows<ExecutionException> { provider.getLaunchArguments(project, it) }.message }
    assertEquals(listOf(PythonDapBundle.message("pythonDap.run.dialog.noSdk.error"),
                        PythonDapBundle.message("pythonDap.run.configuration.remoteSdk.notSupported.error"),
                        PythonDapBundle.message("pythonDap.run.configuration.error.wsl")), errors)
  }

  @Test
  fun `attach connects to a listening debugpy and needs an address`() {
    val port = NetUtils.findAvailableSocketPort()
    listener = ProcessBuilder("/usr/bin/python3", "-m", "debugpy", "--listen", "127.0.0.1:$port", "--wait-for-client", script.toString(), "attached")
      .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
    val configuration = attachConfiguration("127.0.0.1:$port")
    val arguments = PythonDapLaunchArgumentsProvider().getLaunchArguments(project, configuration)
    assertEquals(DapStartRequest.Attach, arguments.startRequest)
    @Suppress("UNCHECKED_CAST")
    assertEquals(listOf(mapOf("localRoot" to root.toString(), "remoteRoot" to root.toString())), (arguments.arguments["pathMappings"] as Array<Any>).toList())
    XDebuggerManager.getInstance(project).breakpointManager.addLineBreakpoint(PyLineBreakpointType(), script.toString(), 3)
    val session = start(configuration)
    waitFor { session.currentPosition == script.toString() to 3 }
    val missing = assertThrows<ExecutionException> { start(attachConfiguration(null)) }
    assertEquals(PythonDapBundle.message("pythonDap.attach.configuration.missingUrl.error"), missing.message)
  }

  @Test
  fun `the editor shows the configuration and writes the edits back`() {
    val configuration = runConfiguration()
    val editor = PythonDapRunConfigurationEditor(configuration)
    editor.resetFrom(configuration)
    assertEquals("main.py", editor.scriptPath.text)
    assertEquals("world", editor.scriptParameters.text)
    assertEquals(root.toString(), editor.workingDirectory.text)
    assertEquals(python, editor.selectedSdk)
    editor.scriptPath.text = " other.py "
    editor.scriptParameters.text = "a b"
    editor.interpreterOptionsForm.envsComponent.textField.text = "A=1"
    editor.applyTo(configuration)
    assertEquals("other.py", configuration.programPath)
    assertEquals("a b", configuration.scriptParameters)
    assertEquals(mapOf("A" to "1"), configuration.envVariables.envs)
    assertEquals(python, configuration.sdk)
  }
}
