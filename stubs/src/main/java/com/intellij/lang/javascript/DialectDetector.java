// Stands in for the host platform: tells an element's dialect by its file's extension.
package com.intellij.lang.javascript;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.Set;

public final class DialectDetector {
  private static final Set<String> TYPESCRIPT = Set.of("ts", "tsx", "mts", "cts");
  private static final Set<String> JAVASCRIPT = Set.of("js", "jsx", "mjs", "cjs");

  private DialectDetector() {
  }

  public static boolean isTypeScript(PsiElement element) {
    return TYPESCRIPT.contains(extension(element));
  }

  public static DialectOptionHolder dialectOfElement(PsiElement element) {
    String extension = extension(element);
    if (TYPESCRIPT.contains(extension)) return DialectOptionHolder.TS;
    return JAVASCRIPT.contains(extension) ? DialectOptionHolder.ECMA6 : null;
  }

  private static String extension(PsiElement element) {
    PsiFile file = element instanceof PsiFile f ? f : element.getContainingFile();
    String name = file == null ? "" : file.getName();
    return name.substring(name.lastIndexOf('.') + 1);
  }
}
