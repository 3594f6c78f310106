// Stands in for the host platform: makes editors of documents.
package com.intellij.openapi.editor;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.vfs.VirtualFile;

public final class EditorFactory {
  private static final EditorFactory INSTANCE = new EditorFactory();

  public static EditorFactory getInstance() {
    return INSTANCE;
  }

  public Editor createEditor(Document document, Project project) {
    return createEditor(document, project, null);
  }

  /** An editor of the document, for the file when one is given. */
  public Editor createEditor(Document document, Project project, VirtualFile file) {
    return new EditorStandIn(document, project, file);
  }

  private static final class EditorStandIn extends UserDataHolderBase implements Editor, CaretModel {
    private final Document document;
    private final Project project;
    private final VirtualFile file;
    private int offset;
    private final javax.swing.JComponent contentComponent = new javax.swing.JPanel();

    EditorStandIn(Document document, Project project, VirtualFile file) {
      this.document = document;
      this.project = project;
      this.file = file;
    }

    @Override
    public Document getDocument() {
      return document;
    }

    @Override
    public CaretModel getCaretModel() {
      return this;
    }

    @Override
    public Project getProject() {
      return project;
    }

    @Override
    public VirtualFile getVirtualFile() {
      return file;
    }

    @Override
    public javax.swing.JComponent getContentComponent() {
      return contentComponent;
    }

    /** No text is folded or wrapped here, so visual and logical positions agree. */
    @Override
    public LogicalPosition visualToLogicalPosition(VisualPosition position) {
      return new LogicalPosition(position.line, position.column, position.leansRight);
    }

    @Override
    public int getOffset() {
      return offset;
    }

    @Override
    public void moveToOffset(int offset) {
      this.offset = Math.max(0, Math.min(offset, document.getTextLength()));
    }
  }
}
