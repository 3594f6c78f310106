// Stands in for the host platform: what a package.json declares, read from the file.
package com.intellij.javascript.nodejs

import com.intellij.lang.javascript.frameworks.modules.JSModuleMapping
import com.intellij.lang.javascript.frameworks.modules.JSModulePathMappings
import com.intellij.lang.javascript.frameworks.modules.JSModulePathSubstitution
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class PackageJsonData private constructor(json: JsonObject) {
  val exports: JSModulePathMappings

  init {
    val name = json["name"]?.jsonPrimitive?.content ?: ""
    val substitutions = when (val field = json["exports"]) {
      null -> emptyList()
      is JsonObject if field.keys.all { it.startsWith(".") } -> field.map { (path, target) -> JSModulePathSubstitution(path, mappings(target, false)) }
      else -> listOf(JSModulePathSubstitution(".", mappings(field, false)))
    }
    exports = JSModulePathMappings(name, substitutions)
  }

  private fun mappings(target: JsonElement, types: Boolean): List<JSModuleMapping> = when (target) {
    is JsonPrimitive -> listOf(JSModuleMapping(target.content, types || target.content.endsWith(".d.ts")))
    is JsonObject -> target.flatMap { (condition, value) -> mappings(value, condition == "types") }
    else -> emptyList()
  }

  companion object {
    @JvmStatic
    fun getOrCreateWithPreferredProject(project: Project, packageJson: VirtualFile): PackageJsonData =
      PackageJsonData(Json.parseToJsonElement(packageJson.contentsToByteArray().decodeToString()).jsonObject)
  }
}
