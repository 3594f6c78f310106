package com.intellij.platform.ijent.impl.proto;

import com.google.protobuf.Descriptors.FileDescriptor;

public final class Primitives {
  private static final FileDescriptor descriptor = EmptyMessagesFile.build("Primitives.proto",
      "Nothing", "Path", "Paths", "Pid");

  private Primitives() {
  }

  public static FileDescriptor getDescriptor() {
    return descriptor;
  }
}
