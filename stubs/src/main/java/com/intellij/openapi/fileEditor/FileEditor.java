// Stands in for the host platform: an editor opened for a file.
package com.intellij.openapi.fileEditor;

public interface FileEditor {
}
