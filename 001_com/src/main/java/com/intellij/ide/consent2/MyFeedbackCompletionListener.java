package com.intellij.ide.consent2;

import java.util.concurrent.CompletableFuture;

final class MyFeedbackCompletionListener implements SessionListener {
  private final CompletableFuture future;

  MyFeedbackCompletionListener(CompletableFuture future, long key) {
    this.future = future;
  }
}
