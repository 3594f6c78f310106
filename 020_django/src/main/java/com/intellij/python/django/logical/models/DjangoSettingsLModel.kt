/*
 * Presents one Django settings Python file as a logical structure node that navigates straight to
 * that file. Its validity simply mirrors the file's. The nested provider labels it with the file
 * name, a fixed localized type name and the Django icon.
 */
package com.intellij.python.django.logical.models

import com.intellij.ide.presentation.Presentation
import com.intellij.ide.structureView.logical.model.LogicalModelPresentationProvider
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiTarget
import com.jetbrains.django.DjangoIcons
import com.jetbrains.django.ui.DjangoBundle
import com.jetbrains.python.psi.PyFile
import javax.swing.Icon

/**
 * Data class equality means two nodes for the same `PyFile` compare equal.
 */
@Presentation(provider = DjangoSettingsLModel.DjangoSettingsModelPresentation::class)
internal data class DjangoSettingsLModel(val settingsFile: PyFile) : PsiTarget {
  /**
   * The file itself is the navigation element, with no further `navigationElement` lookup.
   */
  override fun getNavigationElement(): PsiElement = settingsFile

  override fun isValid(): Boolean = settingsFile.isValid

  class DjangoSettingsModelPresentation : LogicalModelPresentationProvider<DjangoSettingsLModel>() {
    /**
     * The type name ignores its argument, which here may be null, and is the same for every
     * settings node.
     */
    override fun getTypeName(t: DjangoSettingsLModel?): String = DjangoBundle.message("django.presentation.settings.typeName")

    /**
     * For example, a file named `settings.py` is shown under that name.
     */
    override fun getName(t: DjangoSettingsLModel): String = t.settingsFile.name

    override fun getIcon(t: DjangoSettingsLModel): Icon = DjangoIcons.Django
  }
}
