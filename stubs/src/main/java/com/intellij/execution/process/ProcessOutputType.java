// Stands in for the host platform: the kind of a process's output stream.
package com.intellij.execution.process;

public final class ProcessOutputType {
  public static final ProcessOutputType STDOUT = new ProcessOutputType("stdout");
  public static final ProcessOutputType STDERR = new ProcessOutputType("stderr");
  public static final ProcessOutputType SYSTEM = new ProcessOutputType("system");

  private final String name;

  private ProcessOutputType(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }
}
