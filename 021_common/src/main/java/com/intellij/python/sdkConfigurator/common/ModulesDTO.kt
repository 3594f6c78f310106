/*
 * Serializable payload carrying a string-keyed map whose values may be null.
 */
package com.intellij.python.sdkConfigurator.common

import kotlinx.serialization.Serializable

@Serializable
data class ModulesDTO(val modules: Map<String, String?>)
