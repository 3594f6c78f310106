/*
 * Holds the Django root node of a logical structure view for one module. The `@Presentation`
 * annotation points at the nested provider, which supplies that node's fixed label and icon.
 */
package com.intellij.python.django.logical.models

import com.intellij.ide.presentation.Presentation
import com.intellij.ide.structureView.logical.model.LogicalModelPresentationProvider
import com.intellij.openapi.module.Module
import com.jetbrains.django.DjangoIcons
import com.jetbrains.django.ui.DjangoBundle
import javax.swing.Icon

/**
 * Being a data class, two roots are equal only when both the module and the `shouldProvideApps`
 * flag match.
 */
@Presentation(provider = DjangoRootLModel.DjangoRootModelPresentation::class)
internal data class DjangoRootLModel(val module: Module, val shouldProvideApps: Boolean = false) {
  class DjangoRootModelPresentation : LogicalModelPresentationProvider<DjangoRootLModel>() {
    /**
     * The argument is ignored, so every root, and even a null one, gets the same localized name.
     */
    override fun getName(t: DjangoRootLModel?): String = DjangoBundle.message("django.presentation.rootModel.name")

    /**
     * The icon is likewise the same for every instance.
     */
    override fun getIcon(t: DjangoRootLModel?): Icon = DjangoIcons.LogicalStructure.DjangoRoot
  }
}
