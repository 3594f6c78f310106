// Stands in for the host platform: naming files and modules for new imports.
package com.intellij.lang.ecmascript6.psi.impl;

import com.intellij.lang.javascript.modules.JSModuleNameInfo;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public final class ES6CreateImportUtil {
  private static final String NODE_MODULES = "/node_modules/";

  private ES6CreateImportUtil() {
  }

  public static boolean isIndexFile(PsiElement element) {
    return element instanceof PsiFile file && withoutExtensions(file.getName()).equals("index");
  }

  /** The name by which code imports the element's file from node_modules: the package path without extensions and a last index. */
  public static JSModuleNameInfo getExternalFileModuleName(PsiElement element, PsiElement place, boolean forceExtension) {
    var file = element.getContainingFile().getOriginalFile().getVirtualFile();
    int start = file == null ? -1 : file.getPath().lastIndexOf(NODE_MODULES);
    if (start < 0) return null;
    String name = withoutExtensions(file.getPath().substring(start + NODE_MODULES.length()));
    return new JSModuleNameInfo(name.endsWith("/index") ? name.substring(0, name.length() - "/index".length()) : name);
  }

  private static String withoutExtensions(String path) {
    int slash = path.lastIndexOf('/');
    int dot = path.indexOf('.', slash + 1);
    return dot < 0 ? path : path.substring(0, dot);
  }
}
