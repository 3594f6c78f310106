// Stands in for the host platform: the result of starting an execution.
package com.intellij.execution;

public interface ExecutionResult {
}
