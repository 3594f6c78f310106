// Stands in for the host platform: the decorators of a class or function.
package com.jetbrains.python.psi;

public interface PyDecoratorList extends PyElement {
  PyDecorator[] getDecorators();
}
