// Stands in for the host platform: finds the package.json that a file belongs to.
package com.intellij.lang.javascript.buildTools.npm;

import com.intellij.openapi.vfs.VirtualFile;

public final class PackageJsonUtil {
  private PackageJsonUtil() {
  }

  public static VirtualFile findUpPackageJson(VirtualFile file) {
    for (VirtualFile dir = file == null ? null : file.getParent(); dir != null; dir = dir.getParent()) {
      VirtualFile packageJson = dir.findFileByRelativePath("package.json");
      if (packageJson != null) return packageJson;
    }
    return null;
  }
}
