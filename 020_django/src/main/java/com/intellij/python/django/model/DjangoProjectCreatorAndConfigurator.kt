package com.intellij.python.django.model

import com.intellij.openapi.module.Module
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.django.facet.DjangoFacet
import java.nio.file.Files
import java.nio.file.Path
import kotlin.io.path.readText

/** Finds a new Django project's settings and template language, for setting up its facet. */
class DjangoProjectCreatorAndConfigurator {
  /** The first settings.py below [projectRoot], nearest first. */
  fun findSettings(module: Module, projectRoot: VirtualFile): VirtualFile? = Files.walk(Path.of(projectRoot.path)).use { paths ->
    paths.filter { it.fileName.toString() == "settings.py" }.toList().minByOrNull { it.nameCount }
  }?.let { LocalFileSystem.getInstance().findFileByNioFile(it) }

  /** The settings file that the module's Django facet names. */
  fun getSettingsFileFromIoThread(module: Module): VirtualFile? {
    val configuration = DjangoFacet.getInstance(module)?.configuration ?: return null
    val settings = configuration.settingsFilePath ?: return null
    return LocalFileSystem.getInstance().findFileByNioFile(Path.of(configuration.projectRootPath ?: module.project.basePath).resolve(settings))
  }

  /** Jinja2 when the settings configure its template backend, else the Django template language. */
  fun chooseTemplateLanguage(settings: VirtualFile): String =
    if ("django.template.backends.jinja2.Jinja2" in Path.of(settings.path).readText()) "Jinja2" else "Django"
}
