/*
 * Links a Django app node to one root node built from the app's module.
 */
package com.intellij.python.django.logical

import com.intellij.ide.structureView.logical.LogicalStructureElementsProvider
import com.intellij.python.django.logical.models.DjangoAppLModel
import com.intellij.python.django.logical.models.DjangoRootLModel

internal class DjangoAppToDjangoRootProvider : LogicalStructureElementsProvider<DjangoAppLModel, DjangoRootLModel> {
  override fun getElements(parent: DjangoAppLModel): List<DjangoRootLModel> {
    // An app whose module is null yields an empty list, not a root node.
    return parent.app.module?.let { listOf(DjangoRootLModel(it)) } ?: emptyList()
  }
}
