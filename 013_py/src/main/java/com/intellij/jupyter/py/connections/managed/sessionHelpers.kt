package com.intellij.jupyter.py.connections.managed

import com.intellij.jupyter.core.core.impl.file.BackedNotebookVirtualFile
import com.intellij.jupyter.core.jupyter.JupyterBundle
import com.intellij.jupyter.core.jupyter.connections.execution.core.JupyterNotebookSession
import com.intellij.jupyter.core.jupyter.connections.execution.notebook.JupyterNotebookOfflineSettings
import com.intellij.jupyter.core.jupyter.connections.execution.notebook.JupyterNotebookRuntimeSettings
import com.intellij.jupyter.core.jupyter.connections.fus.JupyterConnectionsCollector
import com.intellij.jupyter.core.jupyter.connections.fus.JupyterManagedStartResult
import com.intellij.jupyter.core.jupyter.connections.session.JupyterNotebookSessionWithKernelSpec
import com.intellij.jupyter.core.jupyter.connections.settings.config.JupyterManagedServerConfig
import com.intellij.jupyter.core.jupyter.connections.settings.config.JupyterServerConfig
import com.intellij.jupyter.core.jupyter.nbformat.JupyterKernelSpec
import com.intellij.jupyter.core.jupyter.server.common.JupyterServerExecution
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.ProjectRootManager
import java.awt.GraphicsEnvironment
import java.io.IOException
import javax.swing.JOptionPane

private val LOG = Logger.getInstance(JupyterlabNotebookSessionFactory::class.java)

/** The session's settings, or offline settings with the kernel spec when there is no session. */
internal fun <T : JupyterServerConfig> JupyterNotebookSessionWithKernelSpec.asOfflineOrWithSession(
  settings: T,
  withSession: (T, JupyterNotebookSession) -> JupyterNotebookRuntimeSettings,
): JupyterNotebookRuntimeSettings = session?.let { withSession(settings, it) } ?: JupyterNotebookOfflineSettings(settings, kernelSpec)

/** Starts the managed server with the project's interpreter; null, logged, when there is none or the server cannot start. */
internal suspend fun startManagedServer(project: Project,
                                        file: BackedNotebookVirtualFile,
                                        settings: JupyterManagedServerConfig): JupyterServerExecution? {
  if (ProjectRootManager.getInstance(project).projectSdk == null) {
    JupyterConnectionsCollector.logManagedServerStart(JupyterManagedStartResult.NO_SDK)
    return null
  }
  val started = System.currentTimeMillis()
  val execution = try {
    StartManagedServer(project, file, settings)()
  }
  catch (e: IOException) {
    LOG.warn("Cannot start the managed server for $file", e)
    JupyterConnectionsCollector.logManagedServerStart(JupyterManagedStartResult.FAILED)
    return null
  }
  JupyterConnectionsCollector.logManagedServerStart(JupyterManagedStartResult.STARTED)
  JupyterConnectionsCollector.logManagedServerInitTime(System.currentTimeMillis() - started, JupyterConnectionsCollector.JupyterKernelKind.JUPYTER_LAB)
  return execution
}

internal suspend fun onServerStopped(project: Project, file: BackedNotebookVirtualFile) = KillNotebookExecution(project, file)()

/** Asks the user to choose among the kernels; null when cancelled or when there is no screen to ask on. */
internal fun selectKernel(project: Project, kernels: List<JupyterKernelSpec>): JupyterKernelSpec? {
  if (GraphicsEnvironment.isHeadless()) return null
  val names = kernels.map { it.displayName }.toTypedArray()
  val chosen = JOptionPane.showInputDialog(null, JupyterBundle.message("jupyter.kernel.choose"), project.name,
                                           JOptionPane.QUESTION_MESSAGE, null, names, names.first())
  return kernels.getOrNull(names.indexOf(chosen))
}
