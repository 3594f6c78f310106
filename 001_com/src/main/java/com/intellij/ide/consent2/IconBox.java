package com.intellij.ide.consent2;

import com.intellij.ui.components.JBBox;

final class IconBox extends JBBox {
  IconBox(int axis) {
    super(axis);
  }
}
