// Stands in for the host platform: marks strings shown in the user interface by their role.
package com.intellij.openapi.util;

public final class NlsContexts {
  private NlsContexts() {
  }

  public @interface DetailedDescription {
  }

  public @interface Label {
  }

  public @interface NotificationContent {
  }

  public @interface NotificationTitle {
  }
}
