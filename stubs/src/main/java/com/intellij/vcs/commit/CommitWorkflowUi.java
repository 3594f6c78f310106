// Stands in for the host platform: the commit dialog or tool window, with the changes included in the commit.
package com.intellij.vcs.commit;

import com.intellij.openapi.vcs.changes.Change;

import java.util.List;

public interface CommitWorkflowUi {
  List<Change> getIncludedChanges();
}
