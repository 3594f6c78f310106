// Stands in for the host platform: the Python file type.
package com.jetbrains.python;

import com.intellij.openapi.fileTypes.FileType;

public final class PythonFileType implements FileType {
  public static final PythonFileType INSTANCE = new PythonFileType();

  @Override
  public String getName() {
    return "Python";
  }
}
