/*
 * Attaches the model that a Django form is bound to as that form's single child node.
 */
package com.intellij.python.django.logical

import com.intellij.ide.structureView.logical.LogicalStructureElementsProvider
import com.intellij.python.django.logical.models.DjangoFormLModel
import com.intellij.python.django.logical.models.DjangoModelLModel

/*
 * Binds the corresponding model to a form
 */
internal class DjangoFormToModelProvider : LogicalStructureElementsProvider<DjangoFormLModel, DjangoModelLModel> {
  override fun getElements(parent: DjangoFormLModel): List<DjangoModelLModel> {
    // A form whose model is null gets an empty list, so its node shows no model child.
    return parent.formClass.model?.let { listOf(DjangoModelLModel(it)) } ?: emptyList()
  }
}
