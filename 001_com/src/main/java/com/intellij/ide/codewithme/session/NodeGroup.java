package com.intellij.ide.codewithme.session;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;

public class NodeGroup {
  private final CompletableFuture<Void> submission = new CompletableFuture<>();

  public CompletionStage<Void> submit() {
    submission.complete(null);
    return submission;
  }
}
