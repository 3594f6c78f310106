// Stands in for the host platform: one decorator, such as @admin.register(Book).
package com.jetbrains.python.psi;

public interface PyDecorator extends PyElement {
  PyExpression getExpression();
}
