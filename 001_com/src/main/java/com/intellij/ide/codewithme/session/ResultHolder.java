package com.intellij.ide.codewithme.session;

import javax.swing.Icon;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A link shown by a session action: its text, icon and tooltip. */
public record ResultHolder(@NotNull String text, long key, @Nullable Icon icon, @Nullable String tooltip) {
}
