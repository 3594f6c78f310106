package com.jetbrains.ls.requests;

public abstract class AbstractRequest {
  private String buildNumber;

  public String getBuildNumber() {
    return buildNumber;
  }

  public void setBuildNumber(String buildNumber) {
    this.buildNumber = buildNumber;
  }
}
