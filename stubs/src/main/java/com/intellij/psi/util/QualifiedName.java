// Stands in for the host platform: a dotted name such as a.b.c.
package com.intellij.psi.util;

import java.util.List;

public final class QualifiedName {
  private final List<String> components;

  private QualifiedName(List<String> components) {
    this.components = components;
  }

  public static QualifiedName fromDottedString(String name) {
    return new QualifiedName(List.of(name.split("\\.")));
  }

  public List<String> getComponents() {
    return components;
  }

  public String getFirstComponent() {
    return components.isEmpty() ? null : components.get(0);
  }

  @Override
  public String toString() {
    return String.join(".", components);
  }
}
