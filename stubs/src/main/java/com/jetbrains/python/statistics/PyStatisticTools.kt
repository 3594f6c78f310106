// Stands in for the host platform: the Python SDK fields of statistics events, read from the SDK's values.
package com.jetbrains.python.statistics

import com.intellij.internal.statistic.eventLog.events.EventField
import com.intellij.internal.statistic.eventLog.events.EventPair
import com.intellij.internal.statistic.eventLog.events.PrimitiveEventField
import com.intellij.openapi.projectRoots.Sdk
import com.jetbrains.python.psi.LanguageLevel
import java.nio.file.Files
import java.nio.file.Path

enum class InterpreterTarget(val value: String) { LOCAL("local"), SSH("ssh"), DOCKER("docker") }

val PYTHON_VERSION: EventField<String> = PrimitiveEventField("python_version")
val PYTHON_IMPLEMENTATION: EventField<String> = PrimitiveEventField("python_implementation")
val EXECUTION_TYPE: EventField<String> = PrimitiveEventField("executionType")
val INTERPRETER_TYPE: EventField<String> = PrimitiveEventField("interpreterType")

/** A home path with an ssh:// or docker:// prefix is on that target; any other is local. */
fun getExecutionType(sdk: Sdk): InterpreterTarget =
  InterpreterTarget.entries.firstOrNull { sdk.homePath?.startsWith("${it.value}://") == true } ?: InterpreterTarget.LOCAL

/** The version of the version string "Python 3.11.2"; 2.7 when it has none. */
val Sdk.version: LanguageLevel
  get() = versionString?.substringAfter(' ', "")?.let(LanguageLevel::fromPythonVersion) ?: LanguageLevel(2, 7)

val Sdk.executionType: EventPair<String>
  get() = EXECUTION_TYPE with getExecutionType(this).value

/** A virtual environment has pyvenv.cfg and a conda one conda-meta beside its bin folder. */
val Sdk.interpreterType: EventPair<String>
  get() {
    val root = homePath?.let { Path.of(it).parent?.parent }
    val type = when {
      root == null -> "regular"
      Files.exists(root.resolve("pyvenv.cfg")) -> "virtualenv"
      Files.exists(root.resolve("conda-meta")) -> "condavenv"
      else -> "regular"
    }
    return INTERPRETER_TYPE with type
  }

fun Sdk.getPythonSpecificInfo(): List<EventPair<*>> = listOf(
  PYTHON_VERSION with version.toPythonVersion(),
  PYTHON_IMPLEMENTATION with (versionString?.substringBefore(' ') ?: "Python"),
  executionType,
  interpreterType,
)
