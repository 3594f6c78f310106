package com.intellij.ide.consent;

import com.intellij.ide.codewithme.ActionEvent2;
import com.intellij.ide.consent2.ComponentHost;
import org.jetbrains.annotations.NotNull;

/** The state of a session action's request: where it is shown, whom it answers and for which event. */
public final class RemoteDispatcher {
  private final @NotNull ComponentHost componentHost;
  private final @NotNull ConsentCallback callback;
  private final @NotNull ActionEvent2 event;

  public RemoteDispatcher(@NotNull ComponentHost componentHost, @NotNull ConsentCallback callback, long key,
                          @NotNull ActionEvent2 event) {
    this.componentHost = componentHost;
    this.callback = callback;
    this.event = event;
  }
}
