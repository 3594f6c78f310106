// Stands in for the host platform: a window drawn inside the frame: a popup or a balloon.
package com.intellij.openapi.ui.popup;

public interface LightweightWindow {
}
