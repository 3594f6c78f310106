// Stands in for the host platform: one name of an export declaration, with its alias and what it resolves to.
package com.intellij.lang.ecmascript6.psi;

import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.psi.PsiElement;

public interface ES6ExportSpecifier extends JSElement {
  ES6ExportDeclaration getDeclaration();

  PsiElement getAlias();

  String getReferenceName();

  PsiElement resolve();
}
