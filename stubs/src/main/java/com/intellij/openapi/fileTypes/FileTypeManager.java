// Stands in for the host platform: knows the file types by file name extension; here plain text and Python.
package com.intellij.openapi.fileTypes;

import java.util.Map;

public final class FileTypeManager {
  private static final FileTypeManager INSTANCE = new FileTypeManager();
  private static final FileType UNKNOWN = () -> "UNKNOWN";
  private final Map<String, FileType> byExtension = Map.of("txt", PlainTextFileType.INSTANCE, "py", com.jetbrains.python.PythonFileType.INSTANCE);

  public static FileTypeManager getInstance() {
    return INSTANCE;
  }

  public FileType getFileTypeByFileName(String fileName) {
    int dot = fileName.lastIndexOf('.');
    return dot < 0 ? UNKNOWN : byExtension.getOrDefault(fileName.substring(dot + 1), UNKNOWN);
  }

  /** The first language file type registered for the language, or null. */
  public LanguageFileType findFileTypeByLanguage(com.intellij.lang.Language language) {
    for (FileType type : byExtension.values()) {
      if (type instanceof LanguageFileType languageType && languageType.getLanguage() == language) return languageType;
    }
    return null;
  }
}
