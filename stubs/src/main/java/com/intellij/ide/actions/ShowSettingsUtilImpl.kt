// Stands in for the host platform: the settings groups of a project, made from the registered settings pages (none here).
package com.intellij.ide.actions

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurableGroup
import com.intellij.openapi.project.Project

object ShowSettingsUtilImpl {
  @JvmStatic
  fun getConfigurableGroups(project: Project?, withIdeSettings: Boolean): Array<ConfigurableGroup> = arrayOf(object : ConfigurableGroup {
    override fun getDisplayName(): String = ""
    override fun getConfigurables(): Array<Configurable> = emptyArray()
  })
}
