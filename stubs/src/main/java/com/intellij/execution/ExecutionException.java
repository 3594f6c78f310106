// Stands in for the host platform: a failure to start or run an execution, with a message for the user.
package com.intellij.execution;

public class ExecutionException extends Exception {
  public ExecutionException(String message) {
    super(message);
  }
}
