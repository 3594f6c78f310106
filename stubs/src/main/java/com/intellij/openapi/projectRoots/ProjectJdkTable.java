// Stands in for the host platform: the table of the SDKs that are set up, holding the SDKs added to it.
package com.intellij.openapi.projectRoots;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ProjectJdkTable {
  private static final ProjectJdkTable INSTANCE = new ProjectJdkTable();
  private final List<Sdk> sdks = new CopyOnWriteArrayList<>();

  public static ProjectJdkTable getInstance() {
    return INSTANCE;
  }

  public List<Sdk> getAllJdks() {
    return List.copyOf(sdks);
  }

  public void addJdk(Sdk sdk) {
    sdks.add(sdk);
  }
}
