/*
 * Records Jupyter-with-Python usage statistics through a counter collector that owns one event
 * group and two events. packageInstallResult logs a Jupyter package install outcome, with SDK
 * traits, the current OS, a coarsened duration and the server start option. sdkIsUsedForJupyter
 * logs Python-specific SDK info for the interpreter Jupyter started with. getGroup exposes the
 * shared group, so both events are reported under it.
 */
package com.intellij.jupyter.py.stat

import com.intellij.internal.statistic.eventLog.EventLogGroup
import com.intellij.internal.statistic.eventLog.events.EventFields
import com.intellij.internal.statistic.service.fus.collectors.CounterUsagesCollector
import com.intellij.jupyter.core.jupyter.connections.settings.config.JupyterPythonStartOption
import com.intellij.openapi.projectRoots.Sdk
import com.intellij.util.system.OS
import com.jetbrains.python.sdk.PythonSdkUtil
import com.jetbrains.python.statistics.EXECUTION_TYPE
import com.jetbrains.python.statistics.INTERPRETER_TYPE
import com.jetbrains.python.statistics.PYTHON_IMPLEMENTATION
import com.jetbrains.python.statistics.PYTHON_VERSION
import com.jetbrains.python.statistics.executionType
import com.jetbrains.python.statistics.interpreterType
import com.jetbrains.python.statistics.getPythonSpecificInfo
import com.jetbrains.python.statistics.version

object JupyterPyFeaturesCollector : CounterUsagesCollector() {

  private val GROUP: EventLogGroup = EventLogGroup("jupyter.py.features", 6)

  private val IS_SUCCESS = EventFields.Boolean("success")
  private val DURATION = EventFields.Long("duration_sec")
  private val OS_TYPE = EventFields.Enum<OS>("OS")
  private val SERVER = EventFields.Enum<JupyterPythonStartOption>("server")

  /**
   * Declares every field this event accepts; packageInstallResult supplies each of the seven.
   */
  private val INSTALL_EVENT = GROUP.registerVarargEvent("jupyter.package.install",
                                                        "Jupyter Package install conditions", IS_SUCCESS, OS_TYPE, PYTHON_VERSION,
                                                        EXECUTION_TYPE, INTERPRETER_TYPE, DURATION, SERVER)

  /**
   * The fields listed here are the ones this event accepts from getPythonSpecificInfo's output.
   */
  private val SDK_USED = GROUP.registerVarargEvent("jupyter.py.started.with.sdk",
                                                   "SDK parameters of interpreter with which Jupyter was started.",
                                                   EventFields.Language, PYTHON_VERSION, PYTHON_IMPLEMENTATION,
                                                   EXECUTION_TYPE, INTERPRETER_TYPE)
  override fun getGroup(): EventLogGroup = GROUP

  internal fun packageInstallResult(
    isSuccess: Boolean,
    sdk: Sdk,
    durationMs: Long,
    startOption: JupyterPythonStartOption
  ) {
    // Duration is reported rounded down to tens of seconds
    val durationInTensOfSeconds = durationMs / (10 * 1000)
    // Integer division floors the value, so 25,400 ms gives 2 and logs 20, and 9,999 ms logs 0.
    // The logged value is always a multiple of 10 in seconds.
    INSTALL_EVENT.log(listOf(
      IS_SUCCESS.with(isSuccess),
      PYTHON_VERSION.with(sdk.version.toPythonVersion()),
      EXECUTION_TYPE.with(sdk.executionType.value),
      INTERPRETER_TYPE.with(sdk.interpreterType.value),
      OS_TYPE.with(OS.CURRENT),
      DURATION.with(10 * durationInTensOfSeconds),
      SERVER.with(startOption)
    ))
  }

  fun sdkIsUsedForJupyter(pythonSdk: Sdk?) {
    // A missing SDK or a non-Python SDK produces no event at all.
    if (pythonSdk == null) return
    if (!PythonSdkUtil.isPythonSdk(pythonSdk)) return

    val pythonSpecificInfo = pythonSdk.getPythonSpecificInfo()
    SDK_USED.log(pythonSpecificInfo)
  }
}
