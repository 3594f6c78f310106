package com.intellij.ide.remote;

import com.intellij.ide.licensing.ControlFlag;

final class ControlFlags {
  private static volatile ControlFlag[] flags;

  private ControlFlags() {
  }

  static ControlFlag[] flags() {
    return flags;
  }
}
