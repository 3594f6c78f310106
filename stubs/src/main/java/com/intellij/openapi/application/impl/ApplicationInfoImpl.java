// Stands in for the host platform: the build's information as known before the application starts.
package com.intellij.openapi.application.impl;

import com.intellij.openapi.application.ApplicationInfo;

public final class ApplicationInfoImpl {
  private static final ApplicationInfoImpl SHADOW = new ApplicationInfoImpl();

  public static ApplicationInfoImpl getShadowInstance() {
    return SHADOW;
  }

  public boolean isEAP() {
    return ApplicationInfo.getInstance().isEAP();
  }
}
