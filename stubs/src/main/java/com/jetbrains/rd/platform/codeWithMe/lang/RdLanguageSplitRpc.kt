// Stands in for the host platform: the backend's side of the language-split check, reached as an application service.
package com.jetbrains.rd.platform.codeWithMe.lang

import com.intellij.openapi.components.service

interface RdLanguageSplitRpc {
  suspend fun getModulesInfo(backendPluginId: String): RdLanguageSplitHelper.Companion.ModulesInfo

  companion object {
    fun getInstance(): RdLanguageSplitRpc = service()
  }
}
