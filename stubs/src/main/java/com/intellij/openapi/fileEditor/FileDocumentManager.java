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

  /** The document of a file's text, made when first asked for; none when the file cannot be read. */
  public synchronized Document getDocument(com.intellij.openapi.vfs.VirtualFile file) {
    for (java.util.Map.Entry<Document, com.intellij.openapi.vfs.VirtualFile> entry : files.entrySet()) {
      if (entry.getValue().equals(file)) return entry.getKey();
    }
    try {
      Document document = new com.intellij.openapi.editor.impl.DocumentImpl(new String(file.contentsToByteArray(), java.nio.charset.StandardCharsets.UTF_8));
      files.put(document, file);
      return document;
    }
    catch (java.io.IOException e) {
      return null;
    }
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
