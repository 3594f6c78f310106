// Stands in for the host platform: finds the classes of the project that inherit a class.
package com.jetbrains.python.psi.search

import com.intellij.util.Query
import com.jetbrains.python.psi.PyClass
import com.jetbrains.python.psi.impl.PyResolver

object PyClassInheritorsSearch {
  /** Direct subclasses, or with [checkDeepInheritance] every class that has it among its ancestors. */
  @JvmStatic
  fun search(superClass: PyClass, checkDeepInheritance: Boolean): Query<PyClass> = Query {
    PyResolver.projectFiles(superClass.project).flatMap { PyResolver.classes(it) }.filter { cls ->
      cls != superClass && superClass in (if (checkDeepInheritance) cls.getAncestorClasses(null) else cls.getSuperClasses(null).toList())
    }.toList()
  }
}
