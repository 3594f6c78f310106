package com.intellij.ide.consent;

import com.intellij.ide.cache.Checks;

public class ErrorReporter {
  private final Checks checks;

  public ErrorReporter(long key, Checks checks) {
    this.checks = checks;
  }
}
