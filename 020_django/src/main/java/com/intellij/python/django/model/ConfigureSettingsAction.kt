package com.intellij.python.django.model

import com.intellij.notification.Notification
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.module.Module
import com.intellij.openapi.vfs.LocalFileSystem
import com.jetbrains.django.facet.DjangoFacet
import java.nio.file.Path

/** The notification's action [text]: looks for the settings file again, once the user has added it, and gives it to the facet. */
internal class ConfigureSettingsAction(private val module: Module, private val notification: Notification, val text: String) : AnAction(text) {
  override fun actionPerformed(e: AnActionEvent) {
    val root = LocalFileSystem.getInstance().findFileByNioFile(Path.of(module.project.basePath)) ?: return
    val settings = DjangoProjectCreatorAndConfigurator().findSettings(module, root) ?: return
    DjangoFacet.getInstance(module)?.configuration?.settingsFilePath = settings.path
    notification.actions.remove(this)
  }
}
