// Stands in for the host platform: the package manager of a Python SDK. It runs no pip: it holds the names of the
// packages it is told are installed and adds those that it installs; a read-only SDK installs nothing.
package com.jetbrains.python.packaging.management

import com.intellij.openapi.project.Project
import com.intellij.openapi.projectRoots.Sdk
import com.jetbrains.python.Result
import com.jetbrains.python.errorProcessing.PyError
import com.jetbrains.python.sdk.isReadOnly
import com.jetbrains.python.sdk.readOnlyErrorMessage
import java.util.concurrent.ConcurrentHashMap

class PythonPackageManager private constructor(val project: Project, val sdk: Sdk) {
  val installedPackages: MutableSet<String> = ConcurrentHashMap.newKeySet()

  /** The SDK's declared requirements, when a requirements file is set. */
  var dependencyManager: PythonDependencyManager? = null

  companion object {
    private val managers = ConcurrentHashMap<Pair<Project, Sdk>, PythonPackageManager>()

    fun forSdk(project: Project, sdk: Sdk): PythonPackageManager = managers.computeIfAbsent(project to sdk) { PythonPackageManager(project, sdk) }
  }
}

suspend fun PythonPackageManager.hasInstalledPackage(name: String): Boolean = name in installedPackages

suspend fun PythonPackageManager.installPackages(packages: Array<String>): Result<List<String>, PyError> {
  if (sdk.isReadOnly) return Result.failure(PyError(sdk.readOnlyErrorMessage))
  installedPackages.addAll(packages)
  return Result.success(packages.toList())
}

@JvmName("installPackagesVararg")
suspend fun PythonPackageManager.installPackages(vararg packages: String): Result<List<String>, PyError> = installPackages(arrayOf(*packages))

class PythonDependencyManager(val dependencies: List<PyRequirement>)

class PyRequirement(val name: String)

fun PythonPackageManager.hasInstalledPackageSnapshot(name: String): Boolean = name in installedPackages
