package com.intellij.ide.c.G

import com.intellij.ide.c.x
import com.intellij.ide.cache.c
import com.intellij.openapi.project.Project
import com.intellij.ui.LicensingFacade
import java.io.File
import java.util.concurrent.Future

/** The host session of a plug-in product, licensed through the licence server that the client's certificate names. */
class cL(
  private val descriptor: x,
  private val baseline: Int,
  private val sessionKey: Long,
  private val productCode: String,
  private val backendPlugins: List<c>,
  private val flsUrl: String,
  private val defaultProject: Future<Project>,
  private val onProjectAccess: (Project, Boolean) -> Unit,
  private val onLicenseChanged: (Project, LicensingFacade) -> Unit,
  private val configDir: File,
) : c7()
