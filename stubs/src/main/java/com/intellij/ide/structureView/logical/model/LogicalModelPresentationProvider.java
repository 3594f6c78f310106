// Stands in for the host platform: the presentation of a logical-structure node, with colored text and clickable fragments.
package com.intellij.ide.structureView.logical.model;

import com.intellij.ide.presentation.PresentationProvider;
import com.intellij.ide.util.treeView.PresentableNodeDescriptor.ColoredFragment;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public abstract class LogicalModelPresentationProvider<T> extends PresentationProvider<T> {
  public List<ColoredFragment> getColoredText(T t) {
    return List.of();
  }

  public CompletableFuture<Boolean> handleClick(T t, int fragmentIndex) {
    return CompletableFuture.completedFuture(false);
  }

  public boolean isAutoExpand(T t) {
    return false;
  }
}
