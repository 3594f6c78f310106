/*
 * Supplies the logical-structure children of a DRF serializer node: the views that refer to that
 * serializer, found through DjangoViewLModel.findViewsForSerializer. The nested ViewsPresentation,
 * linked by the @Presentation annotation, gives the group a fixed localized name and icon.
 */
package com.intellij.python.django.logical

import com.intellij.icons.AllIcons
import com.intellij.ide.presentation.Presentation
import com.intellij.ide.structureView.logical.ExternalElementsProvider
import com.intellij.ide.structureView.logical.model.LogicalContainerPresentationProvider
import com.intellij.python.django.logical.models.DjangoSerializerLModel
import com.intellij.python.django.logical.models.DjangoViewLModel
import com.jetbrains.django.ui.DjangoBundle
import javax.swing.Icon

/**
 * Provide list of views that use given DRF serializer
 */
@Presentation(provider = DjangoSerializerToViewProvider.ViewsPresentation::class)
class DjangoSerializerToViewProvider :  ExternalElementsProvider<DjangoSerializerLModel, DjangoViewLModel>{

  /**
   * Runs the full view lookup, so the group is offered only when at least one view uses the
   * serializer.
   */
  override fun isApplicable(parent: DjangoSerializerLModel): Boolean {
    return getElements(parent).isNotEmpty()
  }

  override fun getElements(parent: DjangoSerializerLModel): List<DjangoViewLModel> {
    return DjangoViewLModel.findViewsForSerializer(parent.serializerClass)
  }

  class ViewsPresentation : LogicalContainerPresentationProvider<DjangoSerializerToViewProvider>() {
    override fun getName(t: DjangoSerializerToViewProvider?): String {
      return DjangoBundle.message("django.presentation.views.name")
    }

    override fun getIcon(t: DjangoSerializerToViewProvider?): Icon {
      return AllIcons.Actions.ViewAsImage
    }
  }
}
