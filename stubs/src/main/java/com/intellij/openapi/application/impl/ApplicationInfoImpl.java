// Stands in for the host platform: the build's information as known before the application starts.
package com.intellij.openapi.application.impl;

import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.util.BuildNumber;

public final class ApplicationInfoImpl extends ApplicationInfoEx {
  private static final ApplicationInfoImpl SHADOW = new ApplicationInfoImpl();

  public static ApplicationInfoImpl getShadowInstance() {
    return SHADOW;
  }

  @Override
  public String getSubscriptionFormId() {
    return null;
  }

  @Override
  public boolean areSubscriptionTipsAvailable() {
    return false;
  }

  public BuildNumber getBuild() {
    return new BuildNumber(System.getProperty("idea.product.code", ""), System.getProperty("idea.build.number", "SNAPSHOT"));
  }
}
