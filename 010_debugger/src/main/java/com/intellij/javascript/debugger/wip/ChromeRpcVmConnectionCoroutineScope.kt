package com.intellij.javascript.debugger.wip

import com.intellij.openapi.components.Service
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The project-level scope in which browser connections are closed, outliving each connection's own scope. */
@Service(Service.Level.PROJECT)
class ChromeRpcVmConnectionCoroutineScope {
  val cs: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineName("ChromeRpcVmConnection"))
}
