package com.intellij.python.django.codeGen

import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiElement

sealed interface DjangoResolvedPlace {
  /** What would be generated exists already. */
  data class AlreadyExists(val element: PsiElement) : DjangoResolvedPlace

  /** The end of the file [fileName] in [directory]; the file is created when missing. */
  data class InFile(val directory: PsiDirectory, val fileName: String) : DjangoResolvedPlace
}
