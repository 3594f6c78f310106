package com.intellij.jupyter.core.executor.kernel.session

import com.intellij.jupyter.NotebookProject
import com.intellij.jupyter.core.jupyter.connections.settings.config.JupyterManagedServerConfig
import com.intellij.jupyter.core.jupyter.connections.settings.config.JupyterPythonStartOption
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class JupyterNotebookSessionFactoryTest {
  @Test
  fun `a notebook that no registered factory takes fails to get a session`() {
    val notebooks = NotebookProject("/usr/bin/python3")
    val file = notebooks.notebook("r.ipynb", JupyterManagedServerConfig("r-config", pythonStartOption = JupyterPythonStartOption.IPYKERNEL),
                                  kernel = "ir", language = "R")

    val error = assertThrows<IllegalStateException> { runBlocking { JupyterNotebookSessionFactory.buildSession(notebooks.project, file) } }

    assertEquals("No applicable factory for file: $file", error.message)
  }
}
