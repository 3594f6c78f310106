package com.intellij.ide.codewithme.ui;

import com.intellij.ide.consent.ClientSettings;
import org.jetbrains.annotations.NotNull;

/** A licence's row; its members are reached through the lookup by number. */
final class LicenseRow extends EntryRow {
  LicenseRow(short keyHigh, @NotNull ClientSettings settings, int keyMiddle, char keyLow) {
    super(keyHigh, settings, keyMiddle, keyLow);
  }
}
