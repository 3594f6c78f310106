/*
 * Resolves the Django application that owns a model's file and returns at most one app node. The
 * result is an empty list whenever the file, the Django module, the unnamed app model or its
 * conversion to an application model is missing.
 */
package com.intellij.python.django.logical

import com.intellij.ide.structureView.logical.LogicalStructureElementsProvider
import com.intellij.python.django.logical.models.DjangoAppLModel
import com.intellij.python.django.logical.models.DjangoModelLModel
import com.intellij.python.django.util.DjangoUtil
import com.jetbrains.django.model.applications.DjangoUnnamedApplicationModelUtil

internal  class DjangoModelToAppProvider : LogicalStructureElementsProvider<DjangoModelLModel, DjangoAppLModel> {
  override fun getElements(parent: DjangoModelLModel): List<DjangoAppLModel> {
    val containingFile = parent.djangoModelClass.pyClass.containingFile ?: return emptyList()
    val project = containingFile.project
    val manageFile = DjangoUtil.getDjangoModule(project) ?: return emptyList()
    // Installed apps are collected synchronously from the project settings reached through the
    // Django module, then used to match the model file to an app.
    val installedAppsFromSettings = DjangoUnnamedApplicationModelUtil.collectInstalledAppsInProjectSync(manageFile)

    val unnamedModel = DjangoUnnamedApplicationModelUtil.createFromFileInsideApp(containingFile, installedAppsFromSettings)
    val appModel = DjangoUnnamedApplicationModelUtil.transformToApplicationModel(unnamedModel ?: return emptyList()) ?: return emptyList()
    return listOfNotNull(appModel).map { DjangoAppLModel(it) }
  }
}
