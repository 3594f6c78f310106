package com.intellij.ide.codewithme.ui;

import com.intellij.ide.consent.ClientSettings;
import org.jetbrains.annotations.NotNull;

/** A participant's row; its members are reached through the lookup by number. */
class EntryRow {
  private final @NotNull ClientSettings settings;
  private final long key;

  EntryRow(short keyHigh, @NotNull ClientSettings settings, int keyMiddle, char keyLow) {
    this.settings = settings;
    this.key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
  }
}
