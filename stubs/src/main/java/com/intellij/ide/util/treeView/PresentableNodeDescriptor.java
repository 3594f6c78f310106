// Stands in for the host platform: a tree node's presentation, made of colored text fragments.
package com.intellij.ide.util.treeView;

import com.intellij.ui.SimpleTextAttributes;

public abstract class PresentableNodeDescriptor<E> {
  public static final class ColoredFragment {
    private final String text;
    private final SimpleTextAttributes attributes;

    public ColoredFragment(String text, SimpleTextAttributes attributes) {
      this.text = text;
      this.attributes = attributes;
    }

    public String getText() {
      return text;
    }

    public SimpleTextAttributes getAttributes() {
      return attributes;
    }
  }
}
