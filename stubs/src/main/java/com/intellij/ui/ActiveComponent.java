// Stands in for the host platform: a component that can be active, such as a popup's toolbar button.
package com.intellij.ui;

import javax.swing.JComponent;

public interface ActiveComponent {
  JComponent getComponent();
}
