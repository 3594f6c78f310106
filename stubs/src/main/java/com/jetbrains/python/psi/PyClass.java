// Stands in for the host platform: a Python class: its name, bases, decorators, attributes and methods.
package com.jetbrains.python.psi;

import com.intellij.psi.PsiElement;
import com.jetbrains.python.psi.types.TypeEvalContext;

import java.util.List;

public interface PyClass extends PyElement {
  String getQualifiedName();

  PsiElement getNameIdentifier();

  PsiElement getIdentifyingElement();

  PyExpression[] getSuperClassExpressions();

  PyClass[] getSuperClasses(TypeEvalContext context);

  List<PyClass> getAncestorClasses(TypeEvalContext context);

  boolean isSubclass(PyClass parent, TypeEvalContext context);

  PyDecoratorList getDecoratorList();

  List<PyTargetExpression> getClassAttributes();

  PyTargetExpression findClassAttribute(String name, boolean inherited, TypeEvalContext context);

  PyFunction[] getMethods();

  PyClass[] getNestedClasses();
}
