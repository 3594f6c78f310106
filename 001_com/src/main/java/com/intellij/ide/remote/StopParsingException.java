package com.intellij.ide.remote;

final class StopParsingException extends RuntimeException {
  StopParsingException() {
    super(null, null, false, false);
  }
}
