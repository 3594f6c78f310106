// Stands in for the host platform: names a project-level extension point and hands out a project's extensions.
package com.intellij.openapi.extensions

import com.intellij.openapi.project.Project
import com.intellij.serviceContainer.ComponentManagerImpl

class ProjectExtensionPointName<T : Any>(val name: String) {
  @Suppress("UNCHECKED_CAST")
  fun getExtensions(project: Project): List<T> = (project as ComponentManagerImpl).extensionArea.getExtensions(name) as List<T>
}
