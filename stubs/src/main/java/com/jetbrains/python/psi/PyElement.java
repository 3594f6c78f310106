// Stands in for the host platform: an element of a Python file.
package com.jetbrains.python.psi;

import com.intellij.psi.PsiNamedElement;

public interface PyElement extends PsiNamedElement {
}
