// Stands in for the host platform: a Python file.
package com.jetbrains.python.psi;

import com.intellij.psi.PsiFile;

import java.util.List;

public interface PyFile extends PyElement, PsiFile {
  List<PyClass> getTopLevelClasses();

  List<PyElement> getStatements();

  PyClass findTopLevelClass(String name);

  List<PyImportStatementBase> getImportBlock();
}
