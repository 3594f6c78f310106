package com.intellij.ide.codewithme;

import java.text.MessageFormat;
import org.jetbrains.annotations.NotNull;

/** The session UI's messages: a message is its key (the keys are hidden), formatted with the parameters. */
public final class CodeWithMeBundle {
  private CodeWithMeBundle() {
  }

  public static @NotNull String message(short keyHigh, int keyMiddle, char keyLow, @NotNull String key, Object @NotNull [] params) {
    return params.length == 0 ? key : MessageFormat.format(key, params);
  }
}
