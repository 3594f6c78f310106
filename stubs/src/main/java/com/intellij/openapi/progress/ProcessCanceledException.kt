// Stands in for the host platform: the exception that cancels a running task.
package com.intellij.openapi.progress

import com.intellij.openapi.diagnostic.ControlFlowException
import java.util.concurrent.CancellationException

class ProcessCanceledException : CancellationException(), ControlFlowException
