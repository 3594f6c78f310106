package com.intellij.ide.codewithme.session;

import com.intellij.ide.codewithme.ActionEvent2;
import com.intellij.ide.codewithme.ConfigEntry;
import com.intellij.ide.consent.ClientSettings2;
import com.intellij.ide.consent.ConsentCallback;
import com.intellij.ide.consent2.ComponentHost;
import org.jetbrains.annotations.NotNull;

/** A session action over an entry's properties and event; what it does is reached through the lookup by number. */
public abstract class BaseAction {
  protected final @NotNull ConfigEntry properties;
  protected final @NotNull ActionEvent2 event;
  protected final @NotNull ConsentCallback callback;
  protected final @NotNull ComponentHost componentHost;
  protected final @NotNull ClientSettings2 clientSettings;

  protected BaseAction(@NotNull ConfigEntry properties, @NotNull ActionEvent2 event, short keyHigh,
                       @NotNull ConsentCallback callback, int keyMiddle, @NotNull ComponentHost componentHost,
                       char keyLow, @NotNull ClientSettings2 clientSettings) {
    this.properties = properties;
    this.event = event;
    this.callback = callback;
    this.componentHost = componentHost;
    this.clientSettings = clientSettings;
  }
}
