// Stands in for the host platform: environment variables of a run configuration and whether the parent's are passed too.
package com.intellij.execution.configuration;

import java.util.Map;

public record EnvironmentVariablesData(Map<String, String> getEnvs, boolean isPassParentEnvs) {
  public static final EnvironmentVariablesData DEFAULT = new EnvironmentVariablesData(Map.of(), true);

  public static EnvironmentVariablesData create(Map<String, String> envs, boolean passParentEnvs) {
    return new EnvironmentVariablesData(Map.copyOf(envs), passParentEnvs);
  }
}
