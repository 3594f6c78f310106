/*
 * Starts a Jupyter kernel for a backed notebook file and wraps it in a notebook session that has
 * been shown to answer a kernel-info request. buildSession first asks the subclass whether the
 * file is supported. It then runs creation under a background progress indicator, where up to
 * three attempts each start a kernel through tryToCreateSession and check it with verifySession. A
 * client or session that fails at its stage is disposed before the next attempt. Subclasses supply
 * the connection parameters, the kernel client and the support check.
 */
package com.intellij.jupyter.execution.kernel

import com.intellij.jupyter.core.core.impl.file.BackedNotebookVirtualFile
import com.intellij.jupyter.core.executor.kernel.session.JupyterNotebookSessionFactory
import com.intellij.jupyter.core.jupyter.JupyterBundle
import com.intellij.jupyter.core.jupyter.connections.JupyterConnectionParameters
import com.intellij.jupyter.core.jupyter.connections.execution.core.JupyterNotebookSession
import com.intellij.jupyter.core.jupyter.connections.execution.core.sendKernelInfoRequestAndWaitReply
import com.intellij.jupyter.core.jupyter.connections.session.JupyterSessionData
import com.intellij.jupyter.core.jupyter.connections.session.SessionStartupOptionsImpl
import com.intellij.jupyter.core.jupyter.editor.outputs.webOutputs.JupyterWebOutputApi
import com.intellij.jupyter.core.jupyter.helper.JupyterHelper
import com.intellij.jupyter.core.jupyter.nbformat.JupyterKernelSpec
import com.intellij.jupyter.execution.process.SeparateJupyterKernelClient
import com.intellij.openapi.diagnostic.thisLogger
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.platform.ide.progress.withBackgroundProgress

import java.nio.file.Paths
import kotlin.coroutines.cancellation.CancellationException

abstract class JupyterNotebookKernelSessionFactory : JupyterNotebookSessionFactory {
    override suspend fun buildSession(project: Project, file: BackedNotebookVirtualFile): JupyterNotebookSession? {
        // An unsupported file returns null without showing progress, while a failed creation
        // throws instead, so callers can tell the two apart.
        if (!checkIsSupported(file, project)) {
            return null
        }
        return withBackgroundProgress(project,
                                      JupyterBundle.message("kernel.start.progress.title")) {
            createSessionWithSeveralTries(file, project)
        }

    }

    private suspend fun createSessionWithSeveralTries(file: BackedNotebookVirtualFile,
                                                      project: Project): JupyterNotebookSession? {
        // attempt is zero-based, so the logs show 0, 1 and 2. Each failure moves on to the next
        // pass through return@repeat, and only a verified session leaves the loop early.
        repeat(3) { attempt ->
            thisLogger().debug("Trying to create session for file ${file.file.path} with $attempt attempt.")
            val session = try {
                tryToCreateSession(project, file)
            }
            catch (@Suppress("TooGenericExceptionCaught") t: Throwable) {
                // Cancellation is rethrown so that a cancelled coroutine stops retrying instead of
                // being counted as a failed attempt.
                if (t is CancellationException) throw t
                thisLogger().warn("Cannot create session for file ${file.file.path} with $attempt attempt.", t)
                return@repeat
            }

            try {
                verifySession(session)
            }
            catch (@Suppress("TooGenericExceptionCaught") t: Throwable) {
                thisLogger().warn("Cannot verify created session for file ${file.file.path} with $attempt attempt.", t)
                // The session is disposed before cancellation is rethrown, so the started session
                // is released on both failure paths.
                Disposer.dispose(session)
                if (t is CancellationException) throw t
                return@repeat
            }
            thisLogger().debug("Session created for file ${file.file.path}")
            return session
        }

        // Reached only after all three attempts fail. It throws IllegalStateException rather than
        // returning null, since null is reserved for unsupported files.
        error("Unable to verify session after 3 attempts")
    }

    suspend fun tryToCreateSession(
        project: Project,
        file: BackedNotebookVirtualFile
    ): JupyterNotebookSession {
        val connectionParameters = createConnectionParameters()
        val jupyterClient = createKernelClient()
        // The kernel spec is read from the client before start and passed unchanged into the
        // session.
        val kernelSpec = jupyterClient.kernelSpec
        val data = try {
            val startupOptions = SessionStartupOptionsImpl(project, Paths.get(file.file.path), file)
            thisLogger().debug("Starting Kernel. File = $file")
            val jupyterSessionData = jupyterClient.start(startupOptions)
            thisLogger().debug("Kernel is started. File = $file, data = $jupyterSessionData")
            jupyterSessionData
        }
        catch (@Suppress("TooGenericExceptionCaught") t: Throwable) {
            thisLogger().warn("Exception during kernel starting. File = $file")
            // No session owns the client yet, so it is disposed here. The exception, including
            // cancellation, is rethrown so the caller's retry loop decides what happens next.
            Disposer.dispose(jupyterClient)
            throw t
        }
        return createSession(project, jupyterClient, data, file, connectionParameters, kernelSpec)
    }

    private suspend fun verifySession(session: JupyterNotebookSession) {
        // getOrThrow turns a failed reply Result into an exception, so an unresponsive kernel is
        // retried the same way as a failed start.
        session.sendKernelInfoRequestAndWaitReply().getOrThrow()
    }

    protected abstract fun createConnectionParameters(): JupyterConnectionParameters
    protected abstract fun createKernelClient(): SeparateJupyterKernelClient
    protected abstract suspend fun checkIsSupported(file: BackedNotebookVirtualFile, project: Project): Boolean

    private fun createSession(
        project: Project,
        kernelClient: SeparateJupyterKernelClient,
        data: JupyterSessionData,
        file: BackedNotebookVirtualFile,
        connectionParameters: JupyterConnectionParameters,
        kernelSpec: JupyterKernelSpec
    ): JupyterNotebookSession {
        return JupyterNotebookSession(
            project,
            file,
            kernelClient,
            connectionParameters,
            kernelSpec,
            data.kernelId,
            data.sessionId,
            data.path,
            {
                // The lookup runs when the lambda is invoked, not when the session is built. It
                // yields null when no Jupyter editor is found for the origin file.
                JupyterHelper.getJupyterEditorByOriginalVirtualFile(file.originFile)
                    ?.let { JupyterWebOutputApi.get(it).frontEndApi }
            }
        )
    }

}
