// Stands in for the host platform: applies a mod-command; the registered application service, else the platform's own.
package com.intellij.modcommand

import com.intellij.lang.impl.modcommand.ModCommandExecutorImpl
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.editor.Editor

abstract class ModCommandExecutor {
  abstract fun executeInteractively(context: ActionContext, command: ModCommand, editor: Editor?)

  abstract fun executeInBatch(context: ActionContext, command: ModCommand): BatchExecutionResult

  interface BatchExecutionResult

  enum class Result : BatchExecutionResult { SUCCESS, NOTHING }

  companion object {
    @JvmStatic
    fun getInstance(): ModCommandExecutor =
      ApplicationManager.getApplication().getService(ModCommandExecutor::class.java) ?: ModCommandExecutorImpl()
  }
}
