// Stands in for the host platform: something that can be run.
package com.intellij.execution.configurations;

public interface RunProfile {
  String getName();
}
