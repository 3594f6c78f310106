// Stands in for the host platform: the project's web structure, read from the urlpatterns of its urls.py files (path(), re_path(), include()).
package com.intellij.python.endpoints

import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.SmartPsiElementPointer
import com.jetbrains.python.psi.PyCallExpression
import com.jetbrains.python.psi.PyClass
import com.jetbrains.python.psi.PyReferenceExpression
import com.jetbrains.python.psi.impl.PyAssignmentStatementImpl
import com.jetbrains.python.psi.impl.PyElementImpl
import com.jetbrains.python.psi.impl.PyFileImpl
import com.jetbrains.python.psi.impl.PyResolver
import com.jetbrains.python.psi.impl.PyStringLiteralImpl

class UrlPath(val presentation: String)

open class PathElement(val finalPointer: SmartPsiElementPointer<PsiElement>?)

interface Router

class EndpointHandler(val path: String, val httpMethods: List<String>)

class HttpRouter(val endpointHandlers: List<EndpointHandler>) : Router

class RoutingTableRecord(finalPointer: SmartPsiElementPointer<PsiElement>?, val nextRouter: Router?) : PathElement(finalPointer)

class WebApplicationContext(val urlPathsWithAncestors: List<Pair<UrlPath, PathElement>>)

fun Project.getProjectWebStructure(): ProjectWebStructure? = ProjectWebStructure(this)

class ProjectWebStructure(private val project: Project) {
  private class Route(val call: PyCallExpression, val path: String, val include: PyFileImpl?, val view: PyClass?)

  /** For each root URL configuration (a urls.py that no other includes), the routes that lead to [handler], with their prefixes. */
  fun resolveWebApplicationContexts(handler: PsiElement): Map<PsiFile, WebApplicationContext> {
    val urlFiles = PyResolver.projectFiles(project).filter { it.name == "urls.py" }
    val included = urlFiles.flatMap { routes(it) }.mapNotNull { it.include }.toSet()
    return urlFiles.filter { it !in included }.associateWith { root ->
      WebApplicationContext(mutableListOf<Pair<UrlPath, PathElement>>().also { collect(root, "/", handler, it, mutableSetOf()) })
    }.filterValues { it.urlPathsWithAncestors.isNotEmpty() }
  }

  private fun collect(file: PyFileImpl, prefix: String, handler: PsiElement, found: MutableList<Pair<UrlPath, PathElement>>, visited: MutableSet<PyFileImpl>) {
    if (!visited.add(file)) return
    for (route in routes(file)) {
      if (route.include != null) collect(route.include, prefix + route.path, handler, found, visited)
      else if (route.view != null && route.view == handler) {
        val pointer = object : SmartPsiElementPointer<PsiElement> {
          override fun getElement(): PsiElement? = route.call.takeIf { it.isValid }
        }
        found += UrlPath(prefix) to RoutingTableRecord(pointer, HttpRouter(listOf(EndpointHandler(route.path, httpMethods(route.view)))))
      }
    }
  }

  private fun routes(file: PyFileImpl): List<Route> = file.statements.filterIsInstance<PyAssignmentStatementImpl>()
    .filter { statement -> statement.targets.any { it.name == "urlpatterns" } }
    .flatMap { (it.assignedValue as? PyElementImpl)?.descendants()?.toList() ?: emptyList() }
    .filterIsInstance<PyCallExpression>()
    .filter { it.callee.name in setOf("path", "re_path", "url") && it.arguments.size > 1 }
    .mapNotNull { call ->
      val path = (call.arguments[0] as? PyStringLiteralImpl)?.stringValue?.removePrefix("^")?.removeSuffix("$") ?: return@mapNotNull null
      val target = call.arguments[1] as? PyCallExpression
      val include = (target?.takeIf { it.callee.name == "include" }?.arguments?.firstOrNull() as? PyStringLiteralImpl)?.stringValue
        ?.let { PyResolver.resolveModule(project, null, 0, it.split('.')) as? PyFileImpl }
      val view = (target?.callee as? PyReferenceExpression)?.takeIf { it.name == "as_view" }?.let { asView ->
        ((asView as PyElementImpl).children.firstOrNull() as? PyReferenceExpression)?.reference?.resolve() as? PyClass
      }
      Route(call, path, include, view)
    }

  /** The HTTP methods that the view class or its ancestors define a handler for. */
  private fun httpMethods(view: PyClass): List<String> {
    val defined = (listOf(view) + view.getAncestorClasses(null)).flatMap { it.methods.toList() }.mapNotNull { it.name }.toSet()
    return listOf("get", "post", "put", "patch", "delete", "head", "options", "trace").filter { it in defined }.map { it.uppercase() }
  }
}
