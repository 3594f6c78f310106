package com.intellij.lang.javascript.modules.imports

import com.intellij.psi.PsiElement

/** One element that an auto-import could import, found under [name]. */
open class JSImportCandidate(val name: String, val element: PsiElement?)
