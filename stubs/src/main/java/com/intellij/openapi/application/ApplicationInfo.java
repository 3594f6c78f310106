// Stands in for the host platform: the build's information; an early-access build when the idea.is.eap property says so.
package com.intellij.openapi.application;

import com.intellij.openapi.application.impl.ApplicationInfoImpl;

public abstract class ApplicationInfo {
  public static ApplicationInfo getInstance() {
    return ApplicationInfoImpl.getShadowInstance();
  }

  public boolean isEAP() {
    return Boolean.getBoolean("idea.is.eap");
  }
}
