package com.intellij.pycharm.pro.customization.aitoolkit.services

import com.intellij.openapi.components.Service
import com.intellij.openapi.project.Project
import kotlinx.coroutines.CoroutineScope

/** Gives the project's work a scope that ends with the project. */
@Service(Service.Level.PROJECT)
class ProjectLifecycleService(val project: Project, val coroutineScope: CoroutineScope)
