/*
 * Keeps the JavaScript runtime type chosen for one project, in a volatile in-memory cache backed
 * by a project-level persisted property. Reading runtimeType tries the cache, then the stored id,
 * then, for non-default projects, detects a type from the npm package reference. Writing it
 * updates both the cache and the property together.
 */
package com.intellij.javascript.runtime.settings

import com.intellij.ide.util.PropertiesComponent
import com.intellij.javascript.nodejs.npm.NpmManager
import com.intellij.javascript.nodejs.npm.NpmUtil
import com.intellij.javascript.runtime.JSRuntimeProvider
import com.intellij.javascript.runtime.JSRuntimeType
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import org.jetbrains.annotations.ApiStatus
import kotlin.jvm.JvmStatic

@ApiStatus.Internal
@Service(Service.Level.PROJECT)
class JSRuntimeConfiguration(private val project: Project) {

  @Volatile
  private var currentRuntimeType: JSRuntimeType? = null

  var runtimeType: JSRuntimeType?
    get() = getOrDetectRuntimeType()
    set(value) {
      storeRuntimeType(value)
    }

  /**
   * Lookup order is cache, stored id, then detection; a stored id that matches no known runtime
   * type falls through to detection.
   */
  private fun getOrDetectRuntimeType(): JSRuntimeType? {
    return currentRuntimeType
           ?: run {
             PropertiesComponent.getInstance(project).getValue(PREFERRED_RUNTIME_TYPE_ID_PROPERTY_NAME)
               ?.let(JSRuntimeProvider::findRuntimeType)
               ?.also {
                 return@getOrDetectRuntimeType it
               }
             // The default project gets no detection and nothing stored, so reads keep returning
             // null.
             if (project.isDefault) {
               return null
             }
             detectRuntimeType().also { type ->
               if (!NpmManager.isDetectionTemporary(project)) {
                 storeRuntimeType(type)
               }
             }
           }
  }

  private fun storeRuntimeType(runtimeType: JSRuntimeType?) {
    currentRuntimeType = runtimeType
    PropertiesComponent.getInstance(project).setValue(PREFERRED_RUNTIME_TYPE_ID_PROPERTY_NAME, runtimeType?.id)
  }

  internal fun detectRuntimeType(): JSRuntimeType? {
    val packageRef = NpmManager.getInstance(project).detectPackageRef()
    // Bun is chosen only if a "bun" runtime type is found; otherwise this falls back to "node".
    if (NpmUtil.isBunPackageRef(packageRef)) {
      JSRuntimeProvider.findRuntimeType("bun")?.also {
        return@detectRuntimeType it
      }
    }
    return JSRuntimeProvider.findRuntimeType("node")
  }

  companion object {
    private const val PREFERRED_RUNTIME_TYPE_ID_PROPERTY_NAME: String = "javascript.preferred.runtime.type.id"

    @JvmStatic
    fun getInstance(project: Project): JSRuntimeConfiguration {
      return project.service()
    }
  }
}
