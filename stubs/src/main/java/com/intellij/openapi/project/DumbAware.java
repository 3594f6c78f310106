// Stands in for the host platform: marks what may run while indexes are being built.
package com.intellij.openapi.project;

public interface DumbAware {
}
