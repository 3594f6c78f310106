package com.intellij.ide.codewithme.session;

import org.jetbrains.annotations.NotNull;

/** A link of a session action: the text shown first and the text shown after it. */
public record LinkEntry(@NotNull String primaryText, @NotNull String secondaryText) {
}
