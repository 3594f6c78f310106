package com.intellij.jupyter.core.executor

import com.intellij.jupyter.core.core.impl.file.BackedNotebookVirtualFile
import com.intellij.jupyter.core.executor.kernel.session.JupyterNotebookSessionFactory
import com.intellij.jupyter.core.jupyter.connections.execution.core.JupyterNotebookSession
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectCloseListener
import com.intellij.openapi.util.Disposer
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

/** Runs one notebook of a project: holds its session, built on first use, until its execution is killed or the project closes. */
class JupyterExecutionManager private constructor(private val project: Project, private val file: BackedNotebookVirtualFile) {
  private val session = AtomicReference<JupyterNotebookSession?>()
  private val building = Mutex()

  /** One session at a time is built; a caller that comes while it is built gets that session. */
  suspend fun getOrCreateSession(): JupyterNotebookSession =
    session.get() ?: building.withLock {
      session.get() ?: JupyterNotebookSessionFactory.buildSession(project, file).also { session.set(it) }
    }

  /** Disposes the session, if any, and tells the execution listeners that it is gone. */
  suspend fun killExecution() {
    val killed = session.getAndSet(null) ?: return
    Disposer.dispose(killed)
    JupyterExecutionListener.EP_NAME.extensionList.forEach { it.sessionDeleted(killed) }
  }

  companion object {
    private val managers = ConcurrentHashMap<Pair<Project, String>, JupyterExecutionManager>()

    init {
      // A closed project's notebooks are killed and forgotten.
      ApplicationManager.getApplication().messageBus.simpleConnect().subscribe(ProjectCloseListener.TOPIC, object : ProjectCloseListener {
        override fun projectClosed(project: Project) {
          managers.keys.filter { it.first == project }.forEach { key -> managers.remove(key)?.let { runBlockingCancellable { it.killExecution() } } }
        }
      })
    }

    fun getInstance(project: Project, file: BackedNotebookVirtualFile): JupyterExecutionManager =
      managers.computeIfAbsent(project to file.originFile.path) { JupyterExecutionManager(project, file) }
  }
}
