package com.intellij.python.django.codeGen

import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.jetbrains.python.psi.LanguageLevel

/** Supplies generated code: where it goes, the code itself, and the imports it needs there. */
interface DjangoCodeSupplier {
  fun findPlace(): DjangoResolvedPlace?

  fun generateCode(languageLevel: LanguageLevel): PsiElement

  fun updateImports(psiFile: PsiFile, addedElement: PsiElement)
}
