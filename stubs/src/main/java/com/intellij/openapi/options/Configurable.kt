// Stands in for the host platform: a settings page and a group of them.
package com.intellij.openapi.options

interface Configurable {
  fun disposeUIResources() {}
}

class ConfigurableGroup(val configurables: List<Configurable>)
