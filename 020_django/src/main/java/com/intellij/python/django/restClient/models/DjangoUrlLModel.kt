/*
 * Represents one endpoint found for a view as a navigable node in the logical structure. Both
 * navigation and validity follow the path element's pointer and fall back to the originating view
 * class.
 */
package com.intellij.python.django.restClient.models

import com.intellij.httpClient.http.request.structure.provideIcon
import com.intellij.ide.presentation.Presentation
import com.intellij.ide.structureView.logical.impl.mappers.LogicalModelMapper
import com.intellij.ide.structureView.logical.model.LogicalModelPresentationProvider
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiTarget
import com.intellij.python.endpoints.PathElement
import javax.swing.Icon

@Presentation(provider = DjangoUrlLModel.DjangoUrlLModelPresentation::class)
data class DjangoUrlLModel(val urlPath: String, val pathElement: PathElement?, val httpMethods: List<String>, val originPsiElement: PsiElement) : PsiTarget, LogicalModelMapper {

  override fun isValid(): Boolean {
    return getNavigationElement().isValid
  }

  override fun type(): String = urlPath

  override fun attributes(): HashMap<String, Any> = hashMapOf("httpMethods" to httpMethods)

  /**
   * A null path element or a pointer that no longer resolves sends navigation to the view class
   * instead.
   */
  override fun getNavigationElement(): PsiElement =
    pathElement?.finalPointer?.element ?: originPsiElement

  internal class DjangoUrlLModelPresentation : LogicalModelPresentationProvider<DjangoUrlLModel>() {
    override fun getName(t: DjangoUrlLModel) = t.urlPath

    /**
     * With no HTTP methods the icon is chosen for "*"; otherwise the methods are joined, so
     * ["GET", "POST"] becomes "GET,POST".
     */
    override fun getIcon(t: DjangoUrlLModel): Icon = provideIcon((if (t.httpMethods.isEmpty()) "*" else t.httpMethods.joinToString(",")))
  }

}
