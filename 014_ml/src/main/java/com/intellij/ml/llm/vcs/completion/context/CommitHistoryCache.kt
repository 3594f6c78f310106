package com.intellij.ml.llm.vcs.completion.context

import com.intellij.ml.llm.privacy.PSString
import com.intellij.openapi.components.Service
import com.intellij.openapi.project.Project

/**
 * The project's recent commit messages, once collected.
 */
@Service(Service.Level.PROJECT)
class CommitHistoryCache {
  @Volatile
  var cachedContext: List<PSString>? = null

  companion object {
    fun getInstance(project: Project): CommitHistoryCache = project.getService(CommitHistoryCache::class.java)
  }
}
