// Stands in for the host platform: the presentation of the container node that groups a provider's elements.
package com.intellij.ide.structureView.logical.model;

import com.intellij.ide.presentation.PresentationProvider;

public abstract class LogicalContainerPresentationProvider<T> extends PresentationProvider<T> {
}
