/*
 * Holds one icon constant, built once at class initialization by asking the platform icon manager
 * to load an SVG resource through this class's class loader.
 */
package com.intellij.ml.diagnostics;

import com.intellij.ui.IconManager;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public final class MLDiagnosticsIcons {
  public static final @NotNull Icon FullLine = load("icons/full-line.svg", -268814134, 2);

  private static @NotNull Icon load(
    @NotNull String path,
    int cacheKey,
    int flags
  ) {
    var iconManager = IconManager.getInstance();
    // Passing this class's loader lets the relative path resolve among resources packaged
    // alongside it.
    var classLoader = MLDiagnosticsIcons.class.getClassLoader();
    return iconManager.loadRasterizedIcon(path, classLoader, cacheKey, flags);
  }
}
