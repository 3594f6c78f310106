// Stands in for the host platform: the project's package manager, detected from the lock file in the project's directory.
package com.intellij.javascript.nodejs.npm

import com.intellij.javascript.nodejs.util.NodePackageRef
import com.intellij.openapi.project.Project
import java.nio.file.Files
import java.nio.file.Path

class NpmManager private constructor(private val project: Project) {
  fun detectPackageRef(): NodePackageRef {
    val dir = Path.of(project.basePath)
    val manager = LOCK_FILES.entries.firstOrNull { (file, _) -> Files.exists(dir.resolve(file)) }?.value ?: "npm"
    return NodePackageRef(manager)
  }

  companion object {
    private val LOCK_FILES = linkedMapOf("bun.lock" to "bun", "bun.lockb" to "bun", "pnpm-lock.yaml" to "pnpm", "yarn.lock" to "yarn")

    @JvmStatic
    fun getInstance(project: Project): NpmManager = NpmManager(project)

    /** Detection here reads the files on disk, so its answer is never a temporary one. */
    @JvmStatic
    fun isDetectionTemporary(project: Project): Boolean = false
  }
}
