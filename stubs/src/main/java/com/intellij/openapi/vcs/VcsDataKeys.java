// Stands in for the host platform: the keys under which version-control data is put on editors.
package com.intellij.openapi.vcs;

import com.intellij.openapi.util.Key;
import com.intellij.vcs.commit.CommitWorkflowUi;

public final class VcsDataKeys {
  public static final Key<CommitWorkflowUi> COMMIT_WORKFLOW_UI = Key.create("Vcs.CommitWorkflowUi");
}
