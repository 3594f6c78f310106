// Stands in for the host platform: runs commands (named, undoable units of work) and tells which one runs.
package com.intellij.openapi.command

class CommandProcessor private constructor() {
  private val currentName = ThreadLocal<String?>()
  private val transparent = ThreadLocal.withInitial { false }

  val currentCommandName: String? get() = currentName.get()

  val isUndoTransparentActionInProgress: Boolean get() = transparent.get()

  fun executeCommand(name: String?, command: Runnable) {
    val previous = currentName.get()
    currentName.set(name)
    try {
      command.run()
    }
    finally {
      currentName.set(previous)
    }
  }

  companion object {
    private val instance = CommandProcessor()

    @JvmStatic
    fun getInstance(): CommandProcessor = instance
  }
}

enum class UndoConfirmationPolicy { DEFAULT, REQUEST_CONFIRMATION, DO_NOT_REQUEST_CONFIRMATION }
