/*
 * Builds a running Jupyter notebook session for Python notebooks whose start option is JUPYTERLAB,
 * or returns null so that no session is produced. buildSession reads the file's connection config
 * and branches into a configured-server path or a managed-server path. Both paths end in
 * createWithKernelSpec, which connects to the server, resolves the kernel (possibly asking the
 * user or installing it), creates session data and wraps it in a JupyterNotebookSession. The
 * managed path first starts a server under background progress, falls back to offline settings
 * when none starts, and watches the server for stops.
 */
package com.intellij.jupyter.py.connections.managed

import com.intellij.jupyter.core.core.impl.file.BackedNotebookVirtualFile
import com.intellij.jupyter.core.executor.JupyterExecutionManager
import com.intellij.jupyter.core.executor.kernel.session.JupyterNotebookSessionFactory
import com.intellij.jupyter.core.jupyter.JupyterBundle
import com.intellij.jupyter.core.jupyter.connections.JupyterConnectionParameters
import com.intellij.jupyter.core.jupyter.connections.client.status.JupyterConnectionStatus
import com.intellij.jupyter.core.jupyter.connections.exceptions.JupyterKernelDoesNotExistsException
import com.intellij.jupyter.core.jupyter.connections.exceptions.JupyterKernelSpecMissingException
import com.intellij.jupyter.core.jupyter.connections.exceptions.JupyterStartHandledException
import com.intellij.jupyter.core.jupyter.connections.execution.core.JupyterNotebookSession
import com.intellij.jupyter.core.jupyter.connections.execution.notebook.JupyterKernelInstaller
import com.intellij.jupyter.core.jupyter.connections.execution.notebook.JupyterNotebookOfflineSettings
import com.intellij.jupyter.core.jupyter.connections.execution.notebook.JupyterNotebookRuntimeSettings
import com.intellij.jupyter.core.jupyter.connections.execution.notebook.JupyterNotebookRuntimeSettingsWithSession
import com.intellij.jupyter.core.jupyter.connections.execution.notebook.JupyterNotebookSessionSettings
import com.intellij.jupyter.core.jupyter.connections.execution.notebook.ManagedJupyterServerNotebookSessionSettings
import com.intellij.jupyter.core.jupyter.connections.fus.JupyterConnectionsCollector
import com.intellij.jupyter.core.jupyter.connections.managed.state.JupyterServerFinished
import com.intellij.jupyter.core.jupyter.connections.managed.state.JupyterServerStopped
import com.intellij.jupyter.core.jupyter.connections.server.JupyterServer
import com.intellij.jupyter.core.jupyter.connections.server.JupyterServers
import com.intellij.jupyter.core.jupyter.connections.session.JupyterNotebookSessionWithKernelSpec
import com.intellij.jupyter.core.jupyter.connections.session.JupyterSessionData
import com.intellij.jupyter.core.jupyter.connections.session.SessionStartupOptionsImpl
import com.intellij.jupyter.core.jupyter.connections.settings.JupyterConnectionSettingsManager
import com.intellij.jupyter.core.jupyter.connections.settings.config.JupyterConfiguredServerConfig
import com.intellij.jupyter.core.jupyter.connections.settings.config.JupyterManagedServerConfig
import com.intellij.jupyter.core.jupyter.connections.settings.config.JupyterPythonStartOption
import com.intellij.jupyter.core.jupyter.connections.settings.config.JupyterServerConfig
import com.intellij.jupyter.core.jupyter.editor.outputs.webOutputs.JupyterWebOutputApi
import com.intellij.jupyter.core.jupyter.editor.outputs.webOutputs.appBasedApi.scriptLoader.utils.launchBackground
import com.intellij.jupyter.core.jupyter.helper.JupyterHelper
import com.intellij.jupyter.core.jupyter.nbformat.JupyterKernelSpec
import com.intellij.jupyter.core.jupyter.notification.JupyterNotification
import com.intellij.jupyter.core.jupyter.server.common.JupyterServerExecution
import com.intellij.jupyter.py.connections.execution.JupyterPyExecutionUtils
import com.intellij.jupyter.py.connections.notebook.JupyterServerPathProvider
import com.intellij.jupyter.py.helper.isPyNotebook
import com.intellij.openapi.application.EDT
import com.intellij.openapi.project.Project
import com.intellij.platform.ide.progress.withBackgroundProgress

import java.nio.file.Paths
import java.util.concurrent.ExecutionException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stateless factory: every call works only from the project, the file and the shared singletons it
 * looks up.
 */
class JupyterlabNotebookSessionFactory : JupyterNotebookSessionFactory {
  override suspend fun buildSession(project: Project, file: BackedNotebookVirtualFile): JupyterNotebookSession? {
    // Returning null here and below means this factory yields no session for the file.
    if (!file.isPyNotebook) return null
    val pyStartOption = JupyterPyExecutionUtils.detectJupyterPyManagementStartOption(project, file)
    if (pyStartOption != JupyterPythonStartOption.JUPYTERLAB) {
      return null
    }
    val connectionSettings: JupyterServerConfig = JupyterConnectionSettingsManager.getInstance()
      .getConfigForVirtualFileOrDefault(file, project)
    // The when has no else branch, so it must cover every subtype the compiler knows for
    // JupyterServerConfig.
    val settings: JupyterNotebookRuntimeSettings = try {
      when (connectionSettings) {
        is JupyterConfiguredServerConfig -> createConfiguredServerSession(project, connectionSettings, file)
        is JupyterManagedServerConfig -> createManagedServerSession(project, connectionSettings, file)
      }
    } catch (t: Throwable) {
      // stop any pending execution; already handled start failures end silently
      JupyterExecutionManager.getInstance(project, file).killExecution()
      // Pending execution is killed for every failure; only JupyterStartHandledException is turned
      // into a null result, and all others propagate.
      if (t is JupyterStartHandledException) return null
      throw t
    }

    // Offline settings are not JupyterNotebookRuntimeSettingsWithSession, so they end as a null
    // session.
    return (settings as? JupyterNotebookRuntimeSettingsWithSession)?.session
  }



  /**
   * Steps run in a fixed order: connect first, then resolve the kernel, then launch. The returned
   * spec comes from getAndInitKernel, while the session is launched with the kernel picked by
   * chooseOrInstallKernel.
   */
  suspend fun createWithKernelSpec(project: Project,
                                   file: BackedNotebookVirtualFile,
                                   connParams: JupyterConnectionParameters): JupyterNotebookSessionWithKernelSpec {
    val server = JupyterServers.getInstance().getOrCreateServer(connParams)

    val connectionResult = connectToServer(server)

    val kernelSpecFromServer = getAndInitKernel(project, server, file)
    val kernel = chooseOrInstallKernel(server, file)
    val session = launchSession(project, server, kernel, file)

    // The cast holds because connectToServer returns only on Success and throws for every other
    // status.
    val version = (connectionResult as JupyterConnectionStatus.Success).serverVersion
    JupyterConnectionsCollector.logCreateSession(file.originFile, connParams, version, isSuccess = true)
    return JupyterNotebookSessionWithKernelSpec(session, kernelSpecFromServer)
  }

  /**
   * Turns every non-success status into an exception: Failed rethrows its own exception,
   * NotStarted and Disposed raise IllegalStateException.
   */
  private suspend fun connectToServer(server: JupyterServer): JupyterConnectionStatus {
    val result = server.client.connect()
    return when (result) {
      is JupyterConnectionStatus.Failed -> throw result.exception
      is JupyterConnectionStatus.NotStarted -> error("Jupyter server not started")
      is JupyterConnectionStatus.Success -> result
      // Disposed has no is-check, so it is a single object matched by equality.
      JupyterConnectionStatus.Disposed -> error("Jupyter server is disposed")
    }
  }

  /**
   * Example: file kernel "python3" with server kernels [ir, python3] picks python3; file kernel
   * "julia" falls to the server default. The also binds only to the parenthesised fallback, so the
   * notebook's kernelSpec is overwritten only when the default is used.
   */
  private fun chooseOrInstallKernel(server: JupyterServer, file: BackedNotebookVirtualFile): JupyterKernelSpec {
    val fileKernelName = file.notebook.kernelSpec?.name
    val available = server.kernels ?: emptyList()
    return available.firstOrNull { it.name == fileKernelName }
           ?: (server.defaultKernel ?: error("No available kernel on server"))
             .also { file.notebook.kernelSpec = it }
  }

  /**
   * Outcomes: a server kernel matching the file, a fallback server kernel, or a freshly installed
   * kernel after a refresh. It throws when nothing at all can be chosen.
   */
  private suspend fun getAndInitKernel(
    project: Project,
    server: JupyterServer,
    virtualFile: BackedNotebookVirtualFile
  ): JupyterKernelSpec {
    val notebook = virtualFile.notebookOrNull
    val fileKernelName: String? = notebook?.kernelSpec?.name
    // A null file kernel name matches no named kernel, so it skips this early return.
    server.kernels?.firstOrNull { it.name == fileKernelName }?.let { return it }
    // Fallback chain: the server default, then a kernel the user picks, then
    // JupyterKernelSpecMissingException.
    val serverKernel = server.defaultKernel ?: askUserToChooseKernel(project, server, virtualFile) ?: throw JupyterKernelSpecMissingException(virtualFile)
    // The file names no kernel, so there is nothing to install and the server kernel is used as
    // is.
    val fileKernel = fileKernelName ?: return serverKernel
    // Three-way result: null means no installer exists, false means install failed, true means
    // installed.
    val installed = tryToInstallKernel(project, fileKernel)
    if (installed == false) {
      // On a failed install the user is told of the swap, and the notebook is switched to the
      // server kernel.
      JupyterNotification.showChangeKernelNotification(project, fileKernel, serverKernel.name)
      virtualFile.notebookOrNull?.kernelSpec = serverKernel
      return serverKernel
    }
    if (installed == null) {
      return serverKernel
    }
    // The kernel list is refreshed so a just-installed kernel can be found; if it is still absent,
    // JupyterKernelDoesNotExistsException is thrown.
    server.client.updateKernels()
    return server.kernels?.firstOrNull { it.name == fileKernel } ?: throw JupyterKernelDoesNotExistsException(virtualFile, fileKernel)
  }

  private suspend fun tryToInstallKernel(project: Project, fileKernelName: String): Boolean? {
    val installer = JupyterKernelInstaller.findInstaller(fileKernelName) ?: return null
    return installer.install(project)
  }

  private suspend fun askUserToChooseKernel(project: Project, server: JupyterServer, virtualFile: BackedNotebookVirtualFile): JupyterKernelSpec? {
    val availableKernels = server.kernels  ?: emptyList()
    // With no kernels there is nothing to offer, so null is returned and the caller throws the
    // missing-spec exception.
    if (availableKernels.isEmpty()) return null
    // selectKernel runs on the EDT dispatcher; a non-null choice is then written back into the
    // notebook.
    return withContext(Dispatchers.EDT) {
        selectKernel(project, availableKernels)
    }?.also {
      virtualFile.notebookOrNull?.kernelSpec = it
    }
  }

  private fun createSession(
    project: Project,
    data: JupyterSessionData,
    client: JupyterlabKernelClient,
    file: BackedNotebookVirtualFile,
    server: JupyterServer,
    kernelSpec: JupyterKernelSpec,
  ): JupyterNotebookSession {
    // The front-end API is supplied through a lambda, so it is looked up at call time and is null
    // when no Jupyter editor is open for the origin file.
    return JupyterNotebookSession(
      project,
      file,
      client,
      server.connectionParameters,
      kernelSpec,
      data.kernelId,
      data.sessionId,
      data.path,
      {
        JupyterHelper.getJupyterEditorByOriginalVirtualFile(file.originFile)?.let {
          JupyterWebOutputApi.get(it).frontEndApi
        }
      },
      onDispose = null,
    )
  }

  private suspend fun launchSession(
    project: Project,
    server: JupyterServer,
    kernel: JupyterKernelSpec,
    file: BackedNotebookVirtualFile,
  ): JupyterNotebookSession {
    // The spec passed on to the session is the one the server returns for this kernel name, not
    // the one given in.
    val kernelSpec = server.client.getKernelSpec(kernel.name)
    val path = JupyterServerPathProvider().getNotebookPath(project, file.originFile, server)
    val notebookPath = Paths.get(path)
    val startupOptions = SessionStartupOptionsImpl(project, notebookPath, file)
    // Session data from the server supplies the kernel id, session id and path stored in the
    // session.
    val data = server.client.createSessionData(kernel.name, startupOptions)
    val client = JupyterlabKernelClient(project, server, data)
    return createSession(project, data, client, file, server, kernelSpec)
  }

  private suspend fun createConfiguredServerSession(
    project: Project,
    settings: JupyterConfiguredServerConfig,
    file: BackedNotebookVirtualFile
  ): JupyterNotebookRuntimeSettings {
    val params = settings.toConnectionParameters()

    val res = createWithKernelSpec(project, file, params)
    // The lambda builds session settings from the config and the created session.
    return res.asOfflineOrWithSession(settings) { s, session ->
      JupyterNotebookSessionSettings(s, session)
    }
  }

  private suspend fun createManagedServerSession(
    project: Project,
    settings: JupyterManagedServerConfig,
    file: BackedNotebookVirtualFile
  ): JupyterNotebookRuntimeSettings {

    val kernelSpec = file.notebook.kernelSpec

    // A null server here leads to the offline branch below.
    val server = withBackgroundProgress(project, JupyterBundle.message("jupyter.server.starting.notification")) {
      startManagedServer(project, file, settings)
    }

    if (server == null) {
      // Offline mode needs the kernel spec stored in the file; without it an IllegalStateException
      // is raised.
      val fileKernel = file.notebook.kernelSpec ?: error("Kernel spec is required for offline mode and is missing")
      return JupyterNotebookOfflineSettings(settings, fileKernel)
    }

    // The listener is registered before the connection is awaited. Both stopped and finished
    // states run onServerStopped in a background coroutine.
    server.addStateListener {
      if (it is JupyterServerStopped || it is JupyterServerFinished) launchBackground {
        onServerStopped(project, file)
      }
    }

    // ExecutionException is unwrapped to its cause, so buildSession sees the underlying error,
    // such as JupyterStartHandledException, and can return null for it.
    val parameters = try {
      server.connectionDeferred.await()
    }
    catch (e: ExecutionException) {
      throw e.cause ?: e
    }

    val res = createWithKernelSpec(project, file, parameters)
    // The settings keep the server itself alongside the session.
    return res.asOfflineOrWithSession(settings) { _, session ->
      ManagedJupyterServerNotebookSessionSettings(settings, server, session)
    }
  }
}
