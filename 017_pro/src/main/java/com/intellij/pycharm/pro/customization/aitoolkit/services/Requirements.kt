/*
 * Fixed criteria in one object: package and import names to look for, a plugin id, platform codes
 * and a minimum Python version of 3.8.0.
 */
package com.intellij.pycharm.pro.customization.aitoolkit.services

import com.intellij.openapi.extensions.PluginId
import com.intellij.pycharm.pro.customization.aitoolkit.utility.PythonVersion

object Requirements {
  val packagesOfInterest = setOf("langgraph")
  val importsOfInterest = setOf("langgraph")
  val pluginId: PluginId = PluginId.getId("org.jetbrains.aidebugger")
  val platformsOfInterest = setOf("PC")
  val minimumPythonVersion = PythonVersion(3, 8, 0)
}
