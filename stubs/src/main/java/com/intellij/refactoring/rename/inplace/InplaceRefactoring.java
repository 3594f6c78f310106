// Stands in for the host platform: in-place rename, of which only the headless balloon switch is used.
package com.intellij.refactoring.rename.inplace;

public final class InplaceRefactoring {
  private static volatile boolean showBalloonInHeadlessMode;

  public static void setShowBalloonInHeadlessMode(boolean show) {
    showBalloonInHeadlessMode = show;
  }
}
