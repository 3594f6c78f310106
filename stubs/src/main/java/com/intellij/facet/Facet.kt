// Stands in for the host platform: a facet of a module, with its configuration.
package com.intellij.facet

import com.intellij.openapi.module.Module

open class Facet<C>(val module: Module, val name: String, val configuration: C)
