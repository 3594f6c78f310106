// Stands in for the host platform: a tool window, known by its id.
package com.intellij.openapi.wm;

public interface ToolWindow {
  String getId();
}
