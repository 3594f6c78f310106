/*
 * Ensures the module has a Django facet and fills its configuration from the project root, then
 * reports the change to the facet manager in a write action on the EDT. If no settings file is
 * found, a warning notification offers an action to set it by hand. Last, the module's template
 * language is chosen from the settings file, and the function returns early if none is returned.
 */
package com.intellij.python.django.model

import com.intellij.facet.FacetManager
import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.application.edtWriteAction
import com.intellij.openapi.module.Module
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.template.lang.core.templateLanguages.TemplatesService
import com.jetbrains.django.facet.DjangoFacet
import com.jetbrains.django.facet.DjangoFacetType
import com.jetbrains.django.facet.DjangoFacetTypeKtUtil
import com.jetbrains.django.ui.DjangoBundle
import com.jetbrains.django.util.VirtualFileUtil

private suspend fun DjangoProjectCreatorAndConfigurator.configureDjangoFacet(module: Module, projectRoot: VirtualFile) {
  var facet = DjangoFacet.getInstance(module)
  if (facet == null) {
    val config = DjangoFacetType.createDefaultConfiguration(module.project)
    DjangoFacetTypeKtUtil.createDjangoFacet(module, config)
  }
  // Looked up again because the creation call's result is not kept; if it is still null, the
  // configuration steps are skipped.
  facet = DjangoFacet.getInstance(module)

  if (facet != null) {
    val settings = findSettings(module, projectRoot)
    if (settings != null) {
      val relativePath = VirtualFileUtil.getRelativePath(projectRoot, settings)
      // Falls back to the absolute path when no relative path is returned.
      facet.configuration.settingsFilePath = relativePath ?: settings.path
    }
    else {
      // if settings are not found, we need to notify the user
      val notification = Notification("Django Notifications", DjangoBundle.message("notification.configuration.settings.detect.failed.title"),
                                       DjangoBundle.message("notification.configuration.settings.detect.failed.content"), NotificationType.WARNING)
        .setDisplayId("provide.path.to.settings.py")
      notification.addAction(ConfigureSettingsAction(module, notification,
                                                     DjangoBundle.message("notification.configuration.settings.detect.failed.button.action"))
      )
      notification.notify(module.project)
    }

    // Only an unset project root is filled in, so an existing one is kept.
    if (facet.configuration.projectRootPath == null) {
      facet.configuration.setProjectRootFolderFile(projectRoot)
    }

    // manage.py file
    val manageFile = projectRoot.findChild("manage.py")
    // Only the project root itself is searched, and the path is stored as absolute.
    if (manageFile != null) {
      facet.configuration.setManageFilePath(manageFile.path)
    }

    edtWriteAction {
      FacetManager.getInstance(module).facetConfigurationChanged(facet)
    }
  }
  // Runs even when the facet is null.
  val templatesService = TemplatesService.getInstance(module)
  templatesService.setTemplateLanguage(
    chooseTemplateLanguage(getSettingsFileFromIoThread(module) ?: return)
  )
}
