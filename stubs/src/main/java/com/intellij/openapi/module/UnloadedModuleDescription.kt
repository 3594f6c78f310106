// Stands in for the host platform: a module of the project that is not loaded, by its name and content roots.
package com.intellij.openapi.module

data class UnloadedModuleDescription(val name: String, val contentRootPaths: List<String>)
