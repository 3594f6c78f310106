// Stands in for the host platform: the build's information as known before the application starts.
package com.intellij.openapi.application.impl;

import com.intellij.openapi.application.ApplicationInfo;
import com.intellij.openapi.util.BuildNumber;

public final class ApplicationInfoImpl {
  private static final ApplicationInfoImpl SHADOW = new ApplicationInfoImpl();

  public static ApplicationInfoImpl getShadowInstance() {
    return SHADOW;
  }

  public boolean isEAP() {
    return ApplicationInfo.getInstance().isEAP();
  }

  public BuildNumber getBuild() {
    return new BuildNumber(System.getProperty("idea.product.code", ""), System.getProperty("idea.build.number", "SNAPSHOT"));
  }
}
