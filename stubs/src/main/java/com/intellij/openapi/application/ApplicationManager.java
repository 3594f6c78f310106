// Stands in for the host platform: hands out the one application, made with every part's registrations on first use.
package com.intellij.openapi.application;

import com.intellij.openapi.application.impl.ApplicationImpl;

public final class ApplicationManager {
  private static final class Holder {
    static final Application APPLICATION = new ApplicationImpl();
  }

  private ApplicationManager() {
  }

  public static Application getApplication() {
    return Holder.APPLICATION;
  }
}
