// Stands in for the host platform: the client property that marks the status bar's stand-in balloon.
package com.intellij.openapi.wm.impl.status;

public class InfoAndProgressPanel {
  public static final String FAKE_BALLOON = "InfoAndProgressPanel.fakeBalloon";
}
