/*
 * Resolves the IDE project behind an RdProjectId for an action timestamp by asking the current
 * client session for its project session. A companion-level key is shared by every instance and,
 * when set, makes each of them yield null.
 */
package com.jetbrains.rdserver.actions.timestamps

import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.project.Project
import com.intellij.util.application
import com.jetbrains.rd.ide.model.ProjectTimestampModel
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.platform.client.getProjectSession
import com.jetbrains.rdserver.actions.ActionTimestamp
import com.jetbrains.rdserver.actions.ActionTimestampKey

class ProjectTimestamp(val projectId: RdProjectId) :
    ActionTimestamp<ProjectTimestampModel>(NAME, ProjectTimestampModel(projectId)) {

  /**
   * Returns null also when the current session has no project session for projectId.
   */
  override fun getData(): Project? {
    // any value in key disables resolving the project
    return if (key != null) null
    else ClientSessionsUtil.getCurrentSession(application).getProjectSession(projectId)?.project
  }

  companion object {
    @JvmStatic
    var key: String? = null

    /**
     * Keyed by the name of the standard project data key.
     */
    val NAME = ActionTimestampKey<ProjectTimestamp, ProjectTimestampModel>(CommonDataKeys.PROJECT.name)
  }
}
