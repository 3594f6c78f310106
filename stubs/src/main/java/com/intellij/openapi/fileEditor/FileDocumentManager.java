// Stands in for the host platform: keeps the documents whose changes are not saved to their files yet.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.editor.Document;

import java.util.LinkedHashSet;
import java.util.Set;

public class FileDocumentManager {
  private static final FileDocumentManager INSTANCE = new FileDocumentManager();
  private final Set<Document> unsaved = new LinkedHashSet<>();

  public static FileDocumentManager getInstance() {
    return INSTANCE;
  }

  private final java.util.Map<Document, com.intellij.openapi.vfs.VirtualFile> files = new java.util.WeakHashMap<>();

  /** The file a document was opened for, if any. */
  public synchronized com.intellij.openapi.vfs.VirtualFile getFile(Document document) {
    return files.get(document);
  }

  public synchronized void markUnsaved(Document document) {
    unsaved.add(document);
  }

  public synchronized Document[] getUnsavedDocuments() {
    return unsaved.toArray(new Document[0]);
  }

  public synchronized void saveAllDocuments() {
    unsaved.clear();
  }
}
