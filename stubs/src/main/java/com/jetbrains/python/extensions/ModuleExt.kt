// Stands in for the host platform: a module's Python SDK.
package com.jetbrains.python.extensions

import com.intellij.openapi.module.Module
import com.intellij.openapi.projectRoots.Sdk
import com.intellij.openapi.roots.ModuleRootManager

val Module.sdk: Sdk? get() = ModuleRootManager.getInstance(this).sdk
