// Stands in for the host platform: the tsconfig.json files of a project and what they let a file see.
package com.intellij.lang.typescript.tsconfig;

import com.intellij.lang.javascript.library.JSLibraryUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public interface TypeScriptConfigService {
  final class Provider {
    private Provider() {
    }

    /** A file under a tsconfig.json sees the libraries and the files under that tsconfig.json's directory; a file under none sees all. */
    public static boolean isAccessible(Project project, VirtualFile from, VirtualFile target) {
      for (VirtualFile dir = from.getParent(); dir != null; dir = dir.getParent()) {
        if (dir.findFileByRelativePath("tsconfig.json") != null) {
          return JSLibraryUtil.isProbableLibraryFile(target) || target.getPath().startsWith(dir.getPath() + "/");
        }
      }
      return true;
    }
  }
}
