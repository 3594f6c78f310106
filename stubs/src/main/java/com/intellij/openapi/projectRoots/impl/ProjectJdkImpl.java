// Stands in for the host platform: an SDK that holds the values it is given.
package com.intellij.openapi.projectRoots.impl;

import com.intellij.openapi.projectRoots.Sdk;

public final class ProjectJdkImpl implements Sdk {
  private final String name;
  private final String homePath;
  private final String versionString;
  private Object sdkAdditionalData;

  public ProjectJdkImpl(String name, String homePath, String versionString) {
    this.name = name;
    this.homePath = homePath;
    this.versionString = versionString;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public String getHomePath() {
    return homePath;
  }

  @Override
  public String getVersionString() {
    return versionString;
  }

  @Override
  public Object getSdkAdditionalData() {
    return sdkAdditionalData;
  }

  public void setSdkAdditionalData(Object data) {
    sdkAdditionalData = data;
  }
}
