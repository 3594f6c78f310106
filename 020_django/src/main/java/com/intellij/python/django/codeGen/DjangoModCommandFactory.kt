package com.intellij.python.django.codeGen

import com.intellij.modcommand.ActionContext
import com.intellij.modcommand.ModCommand
import com.intellij.modcommand.ModCreateFile
import com.intellij.modcommand.ModUpdateFileText
import com.intellij.psi.PsiElement
import com.jetbrains.python.psi.LanguageLevel
import com.jetbrains.python.psi.PyElementGenerator

object DjangoModCommandFactory {
  /**
   * The command that appends the supplier's code to its place, two blank lines after what is there, and adds the imports.
   * Nothing happens when the supplier finds no place or the code exists already.
   */
  fun create(context: ActionContext, element: PsiElement, codeSupplier: DjangoCodeSupplier): ModCommand {
    val place = codeSupplier.findPlace() as? DjangoResolvedPlace.InFile ?: return ModCommand.nop()
    val existing = place.directory.findFile(place.fileName)
    val oldText = existing?.text ?: ""
    val languageLevel = LanguageLevel.forElement(element)
    val code = codeSupplier.generateCode(languageLevel)
    val before = if (oldText.isBlank()) "" else oldText.trimEnd('\n') + "\n\n\n"
    val copy = PyElementGenerator.getInstance(context.project).createDummyFile(languageLevel, before + code.text + "\n")
    codeSupplier.updateImports(copy, copy.topLevelClasses.last())
    return if (existing != null) ModUpdateFileText(existing.virtualFile, oldText, copy.text)
    else ModCreateFile(place.directory.virtualFile, place.fileName, copy.text)
  }
}
