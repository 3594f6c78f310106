// Stands in for the host platform: the Python interpreter set for a module.
package com.jetbrains.python.sdk

import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project
import com.intellij.openapi.projectRoots.Sdk
import com.intellij.openapi.roots.ModuleRootManager
import com.intellij.openapi.roots.ProjectRootManager

fun Module.getPythonSdk(): Sdk? = ModuleRootManager.getInstance(this).sdk

fun getPythonSdk(project: Project): Sdk? = ProjectRootManager.getInstance(project).projectSdk
