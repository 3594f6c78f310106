// Stands in for the host platform: reads a version-control root's branch and history.
package com.intellij.vcs.log;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.vcs.VcsKey;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.List;

public interface VcsLogProvider {
  ExtensionPointName<VcsLogProvider> LOG_PROVIDER_EP = new ExtensionPointName<>("com.intellij.logProvider");

  /** The kind of the roots whose log this reads. */
  VcsKey getSupportedVcs();

  String getCurrentBranch(VirtualFile root);

  /** The full messages of the latest commits, newest first. */
  List<String> readRecentCommitMessages(VirtualFile root, int count) throws Exception;
}
