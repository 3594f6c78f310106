// Stands in for the host platform: an SDK, here an interpreter known by its name, home path and version string.
package com.intellij.openapi.projectRoots;

public interface Sdk {
  String getName();

  String getHomePath();

  String getVersionString();

  Object getSdkAdditionalData();
}
