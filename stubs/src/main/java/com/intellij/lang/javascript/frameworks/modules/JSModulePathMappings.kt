// Stands in for the host platform: module path mappings, such as a package.json "exports" field.
package com.intellij.lang.javascript.frameworks.modules

import com.intellij.openapi.util.Pair

/** One target of a mapped path; [hasTypes] when it is a declaration file. */
class JSModuleMapping(val mapping: String, private val hasTypes: Boolean) {
  fun hasTypes(): Boolean = hasTypes
}

/** One mapped path ("." or "./sub", maybe with a "*") and its targets in order. */
class JSModulePathSubstitution(val mappedPath: String, val mappings: List<JSModuleMapping>)

/** The substitutions of one package named [packageName]. */
class JSModulePathMappings(private val packageName: String, private val substitutions: List<JSModulePathSubstitution>) {
  /** The substitution that maps the module name most specifically (exact, else the longest wildcard prefix), with its first target. */
  fun findMaxElementByPaths(moduleName: String): Pair<JSModulePathSubstitution, JSModuleMapping>? {
    val subpath = when {
      moduleName == packageName -> "."
      moduleName.startsWith("$packageName/") -> "./" + moduleName.removePrefix("$packageName/")
      else -> return null
    }
    val found = substitutions.firstOrNull { it.mappedPath == subpath }
                ?: substitutions.filter { it.mappedPath.endsWith("*") && subpath.startsWith(it.mappedPath.dropLast(1)) }
                  .maxByOrNull { it.mappedPath.length }
    return found?.mappings?.firstOrNull()?.let { Pair.create(found, it) }
  }
}
