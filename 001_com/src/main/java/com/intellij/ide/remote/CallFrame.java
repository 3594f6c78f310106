package com.intellij.ide.remote;

final class CallFrame extends JsonVisitor {
  private final PathElement[] path;
  private final PathElement entry;

  CallFrame(short keyHigh, int keyMiddle, PathElement[] path, PathElement entry, char keyLow) {
    this.path = path;
    this.entry = entry;
  }
}
