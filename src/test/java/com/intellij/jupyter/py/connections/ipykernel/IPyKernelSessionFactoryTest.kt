package com.intellij.jupyter.py.connections.ipykernel

import com.intellij.jupyter.NotebookProject
import com.intellij.jupyter.core.executor.JupyterExecutionManager
import com.intellij.jupyter.core.jupyter.connections.settings.config.JupyterManagedServerConfig
import com.intellij.jupyter.core.jupyter.connections.settings.config.JupyterPythonStartOption
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.Disposer
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertNotSame
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class IPyKernelSessionFactoryTest {
  private val config = JupyterManagedServerConfig("ipykernel-config", pythonStartOption = JupyterPythonStartOption.IPYKERNEL)

  @Test
  fun `a python notebook on a managed ipykernel configuration gets a session with the kernel's info`() {
    val notebooks = NotebookProject("/usr/bin/python3")
    val file = notebooks.notebook("local.ipynb", config)

    val manager = JupyterExecutionManager.getInstance(notebooks.project, file)
    val (session, second) = runBlocking { List(2) { async { manager.getOrCreateSession() } }.awaitAll() }
    try {
      assertSame(session, second, "two callers at once get one session")
      assertInstanceOf(IPyKernelClient::class.java, session.kernelClient)
      assertEquals("ipython", session.kernelInfo!!["implementation"]!!.jsonPrimitive.content)
      assertEquals("python", session.kernelInfo!!["language_info"]!!.jsonObject["name"]!!.jsonPrimitive.content)
    }
    finally {
      ProjectManager.getInstance().closeAndDispose(notebooks.project)
    }
    assertTrue(Disposer.isDisposed(session), "closing the project kills its notebook's session")
    assertNotSame(manager, JupyterExecutionManager.getInstance(notebooks.project, file), "and forgets its manager")
  }

  @Test
  fun `a kernel that never starts fails after three attempts`() {
    val notebooks = NotebookProject("/nonexistent/bin/python3")
    val file = notebooks.notebook("broken.ipynb", config)

    val error = assertThrows<IllegalStateException> { runBlocking { IPyKernelSessionFactory().buildSession(notebooks.project, file) } }

    assertEquals("Unable to verify session after 3 attempts", error.message)
  }
}
