// Stands in for the host platform: the build's information; an early-access build when the idea.is.eap property says so.
package com.intellij.openapi.application;

public final class ApplicationInfo {
  private static final ApplicationInfo INSTANCE = new ApplicationInfo();

  public static ApplicationInfo getInstance() {
    return INSTANCE;
  }

  public boolean isEAP() {
    return Boolean.getBoolean("idea.is.eap");
  }
}
