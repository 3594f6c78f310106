/*
 * Lists the URL endpoints that route to a Django view class, as child nodes of that view in the
 * logical structure. getElements resolves the view's web application contexts from the project's
 * web structure and walks each context's URL paths with their ancestors. Only paths whose routing
 * record leads to an HTTP router produce nodes, one per endpoint handler. ViewsPresentation
 * supplies the group's label and icon.
 */
package com.intellij.python.django.restClient

import com.intellij.ide.presentation.Presentation
import com.intellij.ide.structureView.logical.ExternalElementsProvider
import com.intellij.ide.structureView.logical.model.LogicalContainerPresentationProvider
import com.intellij.python.django.logical.models.DjangoViewLModel
import com.intellij.python.django.restClient.models.DjangoUrlLModel
import com.intellij.python.endpoints.HttpRouter
import com.intellij.python.endpoints.RoutingTableRecord
import com.intellij.python.endpoints.getProjectWebStructure
import com.jetbrains.django.DjangoIcons
import com.jetbrains.django.ui.DjangoBundle
import javax.swing.Icon

@Presentation(provider = DjangoViewToUrlProvider.ViewsPresentation::class)
internal class DjangoViewToUrlProvider : ExternalElementsProvider<DjangoViewLModel, DjangoUrlLModel> {
  override fun getElements(parent: DjangoViewLModel): List<DjangoUrlLModel> {
    val project = parent.pyClass.project
    // With no web structure for the project, the view shows no endpoints.
    val structure = project.getProjectWebStructure() ?: return emptyList()
    return structure
      .resolveWebApplicationContexts(parent.pyClass)
      .values
      .flatMap {
        it.urlPathsWithAncestors.flatMap { urlPath ->
          val httpRouter = (urlPath.second as? RoutingTableRecord)?.nextRouter as? HttpRouter
          httpRouter?.endpointHandlers?.map { handler ->
            DjangoUrlLModel(
              urlPath = urlPath.first.presentation + handler.path,
              pathElement = urlPath.second,
              httpMethods = handler.httpMethods,
              originPsiElement = parent.pyClass
            )
          } ?: emptyList()
        }
      }
  }

  internal class ViewsPresentation : LogicalContainerPresentationProvider<DjangoViewToUrlProvider>() {
    override fun getName(t: DjangoViewToUrlProvider?): String = DjangoBundle.message("django.presentation.view.to.endpoints")
    override fun getIcon(t: DjangoViewToUrlProvider?): Icon = DjangoIcons.LogicalStructure.Endpoints
  }
}
