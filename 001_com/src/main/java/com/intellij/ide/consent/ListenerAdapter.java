package com.intellij.ide.consent;

import java.util.function.Consumer;

class ListenerAdapter {
  private final Consumer selectionListener;
  private final Runnable postTransitionListener;

  ListenerAdapter(Consumer selectionListener, Runnable postTransitionListener) {
    this.selectionListener = selectionListener;
    this.postTransitionListener = postTransitionListener;
  }
}
