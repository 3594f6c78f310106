// Stands in for the host platform: an element of a JavaScript or TypeScript syntax tree.
package com.intellij.lang.javascript.psi;

import com.intellij.psi.PsiElement;

public interface JSElement extends PsiElement {
}
