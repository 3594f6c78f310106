package com.intellij.ide.remote;

final class StringKey extends JsonVisitor {
  private final String fieldName;
  private final PathElement entry;
  private String value;

  StringKey(short keyHigh, int keyMiddle, char keyLow, String fieldName, PathElement entry) {
    this.fieldName = fieldName;
    this.entry = entry;
  }
}
