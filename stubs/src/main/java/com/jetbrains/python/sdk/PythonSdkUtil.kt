// Stands in for the host platform: Python SDK helpers; an SDK is a Python one when its version string names Python.
package com.jetbrains.python.sdk

import com.intellij.openapi.projectRoots.ProjectJdkTable
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.projectRoots.Sdk
import com.jetbrains.python.remote.PyRemoteSdkAdditionalData

object PythonSdkUtil {
  @JvmStatic
  fun isPythonSdk(sdk: Sdk): Boolean = sdk.versionString?.startsWith("Python ") == true

  /** Whether the IDE runs in its free tier, as the registry key python.free.tier says. */
  @JvmStatic
  fun isFreeTier(): Boolean = Registry.`is`("python.free.tier", false)

  @JvmStatic
  fun getAllSdks(): List<Sdk> = ProjectJdkTable.getInstance().allJdks.filter { isPythonSdk(it) }

  @JvmStatic
  fun isRemote(sdk: Sdk?): Boolean = sdk?.sdkAdditionalData is PyRemoteSdkAdditionalData
}

/** Additional data of a Python SDK; a non-null read-only message marks an SDK that cannot be changed. */
class PythonSdkAdditionalData(val readOnlyMessage: String?)

val Sdk.isReadOnly: Boolean
  get() = (sdkAdditionalData as? PythonSdkAdditionalData)?.readOnlyMessage != null

val Sdk.readOnlyErrorMessage: String
  get() = (sdkAdditionalData as? PythonSdkAdditionalData)?.readOnlyMessage ?: ""
